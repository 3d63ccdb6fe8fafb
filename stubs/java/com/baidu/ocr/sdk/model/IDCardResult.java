/* Stand-in for the Baidu OCR SDK (not served by any registry): no recognition engine here; every call answers with an error. */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String idCardSide;
    private final String name;
    private final String idNumber;

    public IDCardResult(String idCardSide, String name, String idNumber) {
        this.idCardSide = idCardSide;
        this.name = name;
        this.idNumber = idNumber;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    @Override
    public String toString() {
        return "IDCardResult{" + idCardSide + ", " + name + ", " + idNumber + "}";
    }
}
