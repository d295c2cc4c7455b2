/*
 * Holds a list of launch entries and renders them all as one string through toString.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import java.util.ArrayList;
import java.util.List;

public class Launch{
    /**
     * Starts empty, so toString on a fresh instance returns an empty string.
     */
    public List<Entity> list = new ArrayList<>();
    /**
     * Non-static inner class, so each Entity belongs to an enclosing Launch.
     */
    public class Entity{
        public String id;
        public String type;
        public String typeName;
        public String url;
        public int sno;
        public String urlType;
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", url='" + url + '\'' +
                    ", sno=" + sno +
                    ", urlType='" + urlType + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Entity entity: list){
            // Each entry is followed by a single quote, so two entries print as {...}'{...}'.
            builder.append(entity.toString()+"'");
        }
        return builder.toString();
    }
}
