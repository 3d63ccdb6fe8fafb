#!/bin/bash
# The Android part of the build, run by Maven at generate-sources (see pom.xml):
#   1. unpacks each AAR that Maven copied to target/aar-files and lays its classes.jar (and libs/*.jar) into target/classes, since Maven puts no AAR on a class path;
#  2. packs the app's resources with the AARs' ones through Debian's aapt: R.java for the app's R packages and each
#     library's, and the resource APK that Robolectric loads (named in com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.soldedex.iso.dbcore
# R packages the app's files read besides its own
APP_R="io.solvotec.application com.soldedex.iso com.soldedex.iso.plugin.iost"
# AARs whose resources aapt (API 29 framework) can't compile, or that hold none worth packing
SKIP_RES=" "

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
[ -d stubs/res ] && res+=(-S stubs/res)
pkgs="$APP_R"
for d in $T/aars/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  case "$SKIP_RES" in *" $name "*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    [ -n "$pkg" ] && pkgs="$pkgs $pkg"
  fi
done
extra=$(echo $pkgs | tr ' ' '\n' | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$FRAMEWORK" \
  --custom-package $APP_PACKAGE --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS

# ARouter's compiler looks up the support library's Fragment; Android's build rewrites that name to androidx's
# (jetifier). The same rewrite here, into a copy of the compiler that kapt takes (installed by the pom as
# com.alibaba:arouter-compiler:1.5.2-androidx).
python3 - "$T/processors/arouter-compiler.jar" "$T/arouter-compiler-androidx.jar" <<'PY'
import sys, zipfile
old, new = b"android.support.v4.app.Fragment", b"androidx.fragment.app.Fragment"
with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item.filename)
        if item.filename.endswith(".class"):
            # a CONSTANT_Utf8 entry: its two-byte length, then the name
            data = data.replace(len(old).to_bytes(2, "big") + old, len(new).to_bytes(2, "big") + new)
        dst.writestr(item, data)
PY
