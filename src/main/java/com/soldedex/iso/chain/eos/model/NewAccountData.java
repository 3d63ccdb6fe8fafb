/*
 * Holds the data of an account-creation request: creator, name, newact, and two permission
 * structures, owner and active. Each permission has an int threshold, a list of key and weight
 * pairs, and untyped accounts and waits lists. OwnerBean and ActiveBean have the same shape but
 * are separate types with separate key classes, KeysBean and KeysBeanX, so their key lists cannot
 * be passed to one another. All fields are set and read through plain setters and getters with no
 * checks. @Keep keeps the classes and members from being removed or renamed during code shrinking.
 */
package com.soldedex.iso.chain.eos.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NewAccountData {
    private String creator;
    private String name;
    private String newact;
    /**
     * owner and active are null until their setters are called; nothing here creates them.
     */
    private OwnerBean owner;
    private ActiveBean active;

    public ActiveBean getActive() {
        return active;
    }

    public String getCreator() {
        return creator;
    }

    public String getName() {
        return name;
    }

    public String getNewact() {
        return newact;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setActive(ActiveBean active) {
        this.active = active;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewact(String newact) {
        this.newact = newact;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    @Keep
    public static class OwnerBean {
        /**
         * Defaults to 0. This class never compares the threshold with the weights of its keys.
         */
        private int threshold;
        private List<KeysBean> keys;
        /**
         * accounts and waits are wildcard lists, so their setters accept a list of any element
         * type. Callers can read the elements only as Object.
         */
        private List<?> accounts;
        private List<?> waits;

        public List<?> getAccounts() {
            return accounts;
        }

        public List<KeysBean> getKeys() {
            return keys;
        }

        public int getThreshold() {
            return threshold;
        }

        public List<?> getWaits() {
            return waits;
        }

        public void setAccounts(List<?> accounts) {
            this.accounts = accounts;
        }

        public void setKeys(List<KeysBean> keys) {
            this.keys = keys;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        public void setWaits(List<?> waits) {
            this.waits = waits;
        }

        /**
         * A key entry with a weight. Its only constructor takes both values, so code can create an
         * instance only by supplying them.
         */
        @Keep
        public static class KeysBean {
            private String key;
            private int weight;

            public KeysBean(String key, int weight) {
                this.key = key;
                this.weight = weight;
            }

            public String getKey() {
                return key;
            }

            public int getWeight() {
                return weight;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }

    /**
     * Mirrors OwnerBean field for field, but its keys are KeysBeanX. Copying owner keys into
     * active therefore means building new KeysBeanX objects from each key and weight.
     */
    @Keep
    public static class ActiveBean {
        private int threshold;
        private List<KeysBeanX> keys;
        private List<?> accounts;
        private List<?> waits;

        public List<?> getAccounts() {
            return accounts;
        }

        public List<KeysBeanX> getKeys() {
            return keys;
        }

        public int getThreshold() {
            return threshold;
        }

        public List<?> getWaits() {
            return waits;
        }

        public void setAccounts(List<?> accounts) {
            this.accounts = accounts;
        }

        public void setKeys(List<KeysBeanX> keys) {
            this.keys = keys;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        public void setWaits(List<?> waits) {
            this.waits = waits;
        }

        /**
         * Same content as KeysBean. Its constructor likewise requires both the key and the weight.
         */
        @Keep
        public static class KeysBeanX {
            private String key;
            private int weight;

            public KeysBeanX(String key, int weight) {
                this.key = key;
                this.weight = weight;
            }

            public String getKey() {
                return key;
            }

            public int getWeight() {
                return weight;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }
}
