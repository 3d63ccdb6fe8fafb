/*
 * Holds the result of a chain request: a transaction id, a numeric code, a message and an optional
 * nested error. The error carries its own code, name and text plus a list of detail entries, each
 * naming a message, file, line number and method. Every field is read and written through plain
 * getters and setters with no checks. @Keep stops code shrinking from removing or renaming these
 * classes and members, so the snake_case field names stay intact in release builds.
 */
package com.soldedex.iso.chain.eos.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ChainReturn {
    /**
     * Starts as an empty string rather than null, so getTransaction_id never returns null unless a
     * null is set; message and error start as null.
     */
    private String transaction_id = "";
    private int code;
    private String message;
    /**
     * Null when no error was set; toString then prints "error=null".
     */
    private ErrorBean error;

    @Override
    public String toString() {
        // With all defaults this gives ChainReturn{transaction_id='', code=0, message='null',
        // error=null}. ErrorBean has no toString of its own, so a set error prints as its class
        // name and hash code.
        return "ChainReturn{" +
                "transaction_id='" + transaction_id + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", error=" + error +
                '}';
    }

    public int getCode() {
        return code;
    }

    public ErrorBean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * Its code defaults to 0 and its strings to null until set.
     */
    @Keep
    public static class ErrorBean {
        private int code;
        private String name;
        private String what;
        /**
         * setDetails stores the caller's list itself, so later changes to that list show up
         * through getDetails; the list is null until set.
         */
        private List<DetailsBean> details;

        public int getCode() {
            return code;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public String getName() {
            return name;
        }

        public String getWhat() {
            return what;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWhat(String what) {
            this.what = what;
        }

        /**
         * line_number is an int, so it reads 0 when never set.
         */
        @Keep
        public static class DetailsBean {
            private String message;
            private String file;
            private int line_number;
            private String method;

            public String getFile() {
                return file;
            }

            public int getLine_number() {
                return line_number;
            }

            public String getMessage() {
                return message;
            }

            public String getMethod() {
                return method;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public void setLine_number(int line_number) {
                this.line_number = line_number;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setMethod(String method) {
                this.method = method;
            }
        }
    }
}
