#!/bin/bash
# The Android part of the build, run by Maven at generate-sources (see pom.xml):
#  1. unpacks each AAR that Maven copied to target/aar-files and lays its classes.jar (and libs/*.jar) into
#     target/classes, since Maven puts no AAR on a class path;
#  2. packs the app's resources with the AARs' ones through Debian's aapt: R.java for the app's R packages and each
#     library's, and the resource APK that Robolectric loads (named in com/android/tools/test_config.properties),
#     which holds the app's assets too;
#  3. rewrites ARouter's support-library names to androidx's, as Android's build does.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.soldedex.iso.dbcore
# R packages the app's files read besides its own
APP_R="io.solvotec.application com.soldedex.iso com.soldedex.iso.plugin.iost"

mkdir -p $T/classes $T/generated-sources/r $T/aars
for d in $T/aars/*/; do
  [ -f "$T/aar-files/$(basename "$d").aar" ] || rm -rf "$d"
done
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] && continue
  unzip -qo "$a" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*.jar' -d "$d" 2>/dev/null || [ -d "$d" ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d $T/classes || true; }
  done
done
# aapt 1 reads no <id> tag (aapt2's form of an id item), and refuses an attr named twice in one styleable
# or an android: attr given a format
python3 - $T/aars/*/res/values*/*.xml <<'PY'
import re, sys
for f in sys.argv[1:]:
    s = open(f, encoding="utf-8").read()
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    if t != s:
        open(f, "w", encoding="utf-8").write(t)
PY

res=(-S src/main/res)
pkgs="$APP_R"
for d in $T/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    [ -n "$pkg" ] && pkgs="$pkgs $pkg"
  fi
done
extra=$(echo $pkgs | tr ' ' '\n' | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FRAMEWORK" \
  --custom-package $APP_PACKAGE --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS

# ARouter (its API and its compiler) and vlayout are built on the support library; Android's build rewrites their
# names to androidx's (jetifier). The same rewrite here: ARouter's API and vlayout's classes in target/classes, and a
# copy of the compiler that the pom installs as com.alibaba:arouter-compiler:1.5.2-androidx for kapt.
cat > $T/jetify.py <<'PY'
import struct, sys, zipfile
NAMES = [("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
         ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
         ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
         ("android/support/annotation/", "androidx/annotation/"),
         ("android/support/v4/util/", "androidx/collection/"),
         ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
         ("android/support/v4/view/", "androidx/viewpager/widget/"),
         ("android/support/v7/widget/", "androidx/recyclerview/widget/")]
PAIRS = NAMES + [(a.replace("/", "."), b.replace("/", ".")) for a, b in NAMES]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    """The class file with each support-library name in its constant pool's Utf8 entries rewritten."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].decode("utf-8", "surrogatepass")
            for old, new in PAIRS:
                text = text.replace(old, new)
            raw = text.encode("utf-8", "surrogatepass")
            out.append(b"\x01" + struct.pack(">H", len(raw)) + raw)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)

if sys.argv[1] == "jar":
    with zipfile.ZipFile(sys.argv[2]) as src, zipfile.ZipFile(sys.argv[3], "w", zipfile.ZIP_DEFLATED) as dst:
        for item in src.infolist():
            data = src.read(item.filename)
            dst.writestr(item, jetify(data) if item.filename.endswith(".class") else data)
else:
    for path in sys.argv[2:]:
        with open(path, "rb") as f:
            data = f.read()
        with open(path, "wb") as f:
            f.write(jetify(data))
PY
python3 $T/jetify.py jar "$T/processors/arouter-compiler.jar" "$T/arouter-compiler-androidx.jar"
find $T/classes/com/alibaba/android/arouter $T/classes/com/alibaba/android/vlayout -name '*.class' -print0 | xargs -0 python3 $T/jetify.py classes
