/*
 * Describes a purchasable resource group: id, name, flags for CPU, network and RAM, description,
 * two prices, a validity in days, and a list of ItemsBean entries. Both the group and its nested
 * items are Parcelable. The group writes its scalar fields first and the item list last, and each
 * item writes itself through its own writeToParcel. Rebuilding goes the other way: the group's
 * Parcel constructor reads its scalars in the same order and then lets ItemsBean.CREATOR rebuild
 * every item.
 */
package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResourceGroupBean implements Parcelable {

    private int id;
    private String name;
    /**
     * These three flags are kept as plain booleans. In the Parcel each one becomes a single byte.
     */
    private boolean hasCpu;
    private boolean hasNet;
    private boolean hasRam;
    private String description;
    /**
     * price and dollarPrice are two separate doubles. Nothing in this class converts one into the
     * other.
     */
    private double price;
    private double dollarPrice;
    private int availableDays;
    /**
     * The getter and setter pass this list reference straight through, so changes a caller makes
     * to the returned list change this object too.
     */
    private List<ItemsBean> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasCpu() {
        return hasCpu;
    }

    public boolean isHasNet() {
        return hasNet;
    }

    public boolean isHasRam() {
        return hasRam;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public int getAvailableDays() {
        return availableDays;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasCpu(boolean hasCpu) {
        this.hasCpu = hasCpu;
    }

    public void setHasNet(boolean hasNet) {
        this.hasNet = hasNet;
    }

    public void setHasRam(boolean hasRam) {
        this.hasRam = hasRam;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setAvailableDays(int availableDays) {
        this.availableDays = availableDays;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A single entry of a group, with its own id, type, amount, price and validity days. It is
     * parcelled independently so it can be used as an element of a typed list.
     */
    public static class ItemsBean implements Parcelable {

        private int id;
        private String name;
        private String description;
        private int type;
        private double amount;
        private double price;
        private int availableDays;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }

        public double getAmount() {
            return amount;
        }

        public double getPrice() {
            return price;
        }

        public int getAvailableDays() {
            return availableDays;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setAvailableDays(int availableDays) {
            this.availableDays = availableDays;
        }

        /**
         * Builds a readable dump of all item fields. The group's toString relies on it when it
         * prints its item list.
         */
        @Override
        public String toString() {
            return "ItemsBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", type=" + type +
                    ", amount=" + amount +
                    ", price=" + price +
                    ", availableDays=" + availableDays +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven fields in declaration order. The Parcel constructor below must read them in
         * the same order, or the doubles and ints would be read from the wrong positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeInt(this.type);
            dest.writeDouble(this.amount);
            dest.writeDouble(this.price);
            dest.writeInt(this.availableDays);
        }

        /**
         * Needed for building items with setters, because declaring the Parcel constructor removes
         * the implicit default one.
         */
        public ItemsBean() {
        }

        public ItemsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.description = in.readString();
            this.type = in.readInt();
            this.amount = in.readDouble();
            this.price = in.readDouble();
            this.availableDays = in.readInt();
        }

        /**
         * Used by the group's createTypedArrayList to rebuild each element. The typed list carries
         * no class names, so this creator is the only source of the element type.
         */
        public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }


    @Override
    public String toString() {
        // items is concatenated through List.toString, which calls each ItemsBean.toString. A null
        // list prints as "null".
        return "ResourceGroupBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", hasCpu=" + hasCpu +
                ", hasNet=" + hasNet +
                ", hasRam=" + hasRam +
                ", description='" + description + '\'' +
                ", price=" + price +
                ", dollarPrice=" + dollarPrice +
                ", availableDays=" + availableDays +
                ", items=" + items +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as a byte 1 or 0. The constructor treats any non-zero byte as true, so
     * a flag of true goes out as 1 and comes back true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.hasCpu ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNet ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRam ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeDouble(this.price);
        dest.writeDouble(this.dollarPrice);
        dest.writeInt(this.availableDays);
        // writeTypedList writes the element count and then each item through its own
        // writeToParcel. A null list is written as count -1, and createTypedArrayList then returns
        // null.
        dest.writeTypedList(this.items);
    }

    public ResourceGroupBean() {
    }

    /**
     * Reads in the same order writeToParcel wrote. The list is read last because it was written
     * last.
     */
    public ResourceGroupBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.hasCpu = in.readByte() != 0;
        this.hasNet = in.readByte() != 0;
        this.hasRam = in.readByte() != 0;
        this.description = in.readString();
        this.price = in.readDouble();
        this.dollarPrice = in.readDouble();
        this.availableDays = in.readInt();
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    /**
     * Android calls this to rebuild groups. newArray only sizes an array.
     */
    public static final Creator<ResourceGroupBean> CREATOR = new Creator<ResourceGroupBean>() {
        @Override
        public ResourceGroupBean createFromParcel(Parcel source) {
            return new ResourceGroupBean(source);
        }

        @Override
        public ResourceGroupBean[] newArray(int size) {
            return new ResourceGroupBean[size];
        }
    };
}
