// Stand-in for the zbar scanner's ScanCallback (cn.bertsir.zbar): what CameraPreview reports to.
package cn.bertsir.zbar;

public interface ScanCallback {
    void onScanResult(String result);

    /** Whether the picture is dark (the light may help). */
    void onBrightnessChanged(boolean dark);
}
