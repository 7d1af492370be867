/*
 * Skin data: rows holds the Skin list, each with name, cover, preview, size, an int amount, free
 * and status flags and a package name. SkinCount is a separate nested type with peanut, md5 and a
 * download url, not referenced by SkinBean's own fields.
 */
package com.torsavel.hs.network.vo;

import java.io.Serializable;
import java.util.List;

public class SkinBean {
    private List<Skin> rows;

    public List<Skin> getRows() {
        return rows;
    }

    /**
     * Unlike the outer class, Skin is Serializable and mutable through setters; it declares no
     * serialVersionUID, so Java derives one from the class shape and changing its members makes
     * previously serialized copies unreadable.
     */
    public static class Skin implements Serializable {
        private String id;
        private String name;
        private String cover;
        private String preview;
        private String size;
        private int amount;
        private boolean free;
        private boolean status;
        private String package_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * The booleans use get rather than is names: getFree and getStatus.
         */
        public boolean getFree() {
            return free;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public boolean getStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getPackageName() {
            return package_name;
        }

        public void setPackageName(String package_name) {
            this.package_name = package_name;
        }
    }

    /**
     * Holds peanut as a String, not an int as in SignBean, plus md5 and download_url exposed as
     * getDownloadUrl.
     */
    public static class SkinCount {
        private String peanut;
        private String md5;
        private String download_url;

        public String getPeanut() {
            return peanut;
        }

        public String getMd5() {
            return md5;
        }

        public String getDownloadUrl() {
            return download_url;
        }
    }
}
