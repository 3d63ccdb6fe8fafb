/*
 * Converts bitmaps to bytes and files and stores them where the system gallery can see them.
 * compressImage re-encodes an image file as JPEG, lowering the quality step by step until the data
 * is at most 1 MB, then writes it to a target path; toPngBytes encodes without loss. The two save
 * methods write a JPEG named with a millisecond timestamp. One saves into DCIM under external
 * storage. The other writes to a public folder before API 29, and from API 29 on inserts into
 * MediaStore from a temporary app file. decodeBase64Image turns a comma-prefixed Base64 string
 * into a Bitmap.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
    /**
     * Recycles the bitmap after encoding, so the caller must not draw or reuse it afterwards.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        bitmap.recycle();
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toByteArray;
    }

    /**
     * Returns a File with an empty path when the source cannot be decoded or writing fails;
     * otherwise returns a File at targetFile's path.
     */
    public static File compressImage(File file, File targetFile) {
        String resultPath;
        String sourcePath = file.getPath();
        String targetPath = targetFile.getAbsolutePath();
        Bitmap decodeFile = BitmapFactory.decodeFile(sourcePath);
        File outputFile = new File(targetPath);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (decodeFile == null) {
            resultPath = "";
        } else {
            decodeFile.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // Quality starts at 95 because the full-quality attempt above has already been
            // measured.
            int quality = 95;
            // Lower the JPEG quality until the image is at most 1 MB
            while (((float) byteArrayOutputStream.toByteArray().length) / 1024.0f > 1024.0f && quality >= 0) {
                byteArrayOutputStream.reset();
                decodeFile.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                quality -= 5;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            // The compressed bytes are decoded back into a Bitmap and then encoded again into the
            // file at the chosen quality.
            Bitmap decodeStream = BitmapFactory.decodeStream(byteArrayInputStream);
            try {
                File outputDir = outputFile.getParentFile();
                if (outputDir != null && !outputDir.exists()) {
                    outputDir.mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                // After the loop, quality is 5 below the last quality tried, so quality + 5 writes
                // at that level; e.g. if 95 was the first to fit, quality is 90 and 95 is used. If
                // the full-quality pass already fits, 100 is used.
                decodeStream.compress(Bitmap.CompressFormat.JPEG, quality + 5, fileOutputStream);
                decodeStream.recycle();
                fileOutputStream.close();
                byteArrayOutputStream.close();
                byteArrayInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return new File("");
            }
            resultPath = outputFile.getPath();
        }
        // The parent directory of the returned path is created if it is missing.
        File resultFile = new File(resultPath);
        File parentFile = resultFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        return resultFile;
    }

    public static Boolean saveImageToGallery(Bitmap bitmap, Context context) {
        // The name has no extension and changes every millisecond; any existing file at the path
        // is deleted first.
        String fileName = new StringBuilder("demoapp_image_").append(System.currentTimeMillis()).toString();
        String brand = Build.BRAND;
        // Two specific Build.BRAND values put the file under DCIM/Camera; any other value,
        // including other letter cases, uses DCIM directly.
        String path = brand.equals("xiaomi") ? Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName : brand.equals("Huawei") ? Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName : Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // The file is registered with MediaStore only when compress reports success.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                }
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
        // Reached whenever no exception was thrown, so true is returned even if compress reported
        // failure.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
        return Boolean.valueOf(true);
    }

    public static void savePicture(Context context, Bitmap bitmap) {
        String fileName = new StringBuilder("demoapp_image_").append(System.currentTimeMillis()).toString();
        // A null bitmap is logged and nothing is written.
        if (bitmap == null) {
            Log.i("demoapp", "savePicture: -----------图片为空------");
            return;
        }
        OutputStream outputStream = null;
        // Below API 29 the JPEG is written straight into a folder at the storage root and then
        // registered with MediaStore.
        if (Build.VERSION.SDK_INT < 29) {
            File directory = new File(Environment.getExternalStorageDirectory(), "/Demoapp");
            File imageFile = new File(directory, fileName);
            try {
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                BufferedOutputStream fileStream = new BufferedOutputStream(new FileOutputStream(imageFile));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileStream);
                fileStream.flush();
                fileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Registration runs even if writing failed above; its own errors are only logged.
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + imageFile.getPath())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // From API 29 the file is first written under the app's own Pictures directory and
            // serves only as a temporary copy.
            File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/Demoapp");
            File imageFile = new File(directory, fileName);
            try {
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                BufferedOutputStream fileStream = new BufferedOutputStream(new FileOutputStream(imageFile));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileStream);
                fileStream.flush();
                fileStream.close();
                // Copy the temporary file into the shared Pictures collection
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName);
                contentValues.put("mime_type", "image/jpeg");
                contentValues.put("relative_path", "Pictures/");
                Uri insert = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(imageFile));
                try {
                    // If insert returns null, no stream is opened and nothing is copied, but the
                    // temporary file is still deleted.
                    if (insert != null) {
                        outputStream = context.getContentResolver().openOutputStream(insert);
                    }
                    if (outputStream != null) {
                        // Copies in 4 KB chunks until read returns -1 at end of file.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                        outputStream.close();
                    }
                } finally {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Deletes the temporary copy whether the copy into MediaStore succeeded or threw.
                imageFile.delete();
            }
        }
    }

    public static Bitmap decodeBase64Image(String str) {
        try {
            // Takes the text between the first and second comma, as in a data URI such as
            // data:image/png;base64,<payload>; flag 0 is Base64.DEFAULT. Input without a comma
            // throws inside the try and returns null.
            byte[] decode = Base64.decode(str.split(",")[1], 0);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
