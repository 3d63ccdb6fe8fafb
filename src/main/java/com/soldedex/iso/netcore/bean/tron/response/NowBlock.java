/*
 * Reads just the block header's raw-data number from a block JSON through two nested classes,
 * BlockHead and RawData; all other block fields are ignored.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class NowBlock {

    @SerializedName("block_header")
    private BlockHead blockHead;

    public BlockHead getBlockHead() {
        return blockHead;
    }

    public void setBlockHead(BlockHead blockHead) {
        this.blockHead = blockHead;
    }

    /**
     * BlockHead and its RawData are inner, non-static classes, so each instance is tied to an
     * enclosing instance.
     */
    public class BlockHead {
        @SerializedName("raw_data")
        private RawData rawData;

        public RawData getRawData() {
            return rawData;
        }

        public void setRawData(RawData rawData) {
            this.rawData = rawData;
        }

        /**
         * Inside NowBlock, the name RawData means this nested class and not the top-level RawData
         * used by Transaction.
         */
        public class RawData {
            /**
             * The block number is held as text; parse it before numeric use.
             */
            private String number;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
