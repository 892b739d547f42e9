/*
 * Models the region picker's three-level tree: the root list holds provinces, each province holds
 * its cities, and each city holds its districts. Every level is keyed by an int id with a short
 * name. Each list field starts as an empty ArrayList, so a freshly built tree reads as empty
 * rather than null at every level.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district tree for the region picker, read from the app's region data file by
 * LUtils.initSSX and stored whole through PreferencesUtils, hence Serializable at every level.
 */
public class PADDataM implements Serializable {
    /**
     * Fixed at 1 so a stored copy still loads after the class is rebuilt, although changing a
     * field's type would still stop old copies from loading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * setList replaces this list outright, and passing null there brings back the null reads that
     * the initialiser otherwise prevents.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A province.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Ids are ints here while FgStoreM keeps province, city and district ids as text, so
         * comparing the two needs a conversion.
         */
        private int id;
        private String short_name;
        /**
         * Cities sit inside their province, so finding a city by id means walking the provinces
         * first.
         */
        private List<CityBean> city = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }
    }

    /**
     * A city of a province.
     */
    public static class CityBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String short_name;
        private List<AreaBean> area = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }
    }

    /**
     * A district of a city.
     */
    public static class AreaBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String short_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }
}
