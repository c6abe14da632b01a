/*
 * Gson models for a JSON document that lists spinner positions, each with events made of an id and
 * a status. Gson matches JSON keys to field names as written, so the keys must be spelled Spinner,
 * postition, event, status and Id; renaming a field stops existing data from being read.
 */
package com.gardatra.app.server.config;

import app.util.DeviceIdHelper;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class SpinnerSelectItemBean {

    public List<SpinnerBean> Spinner;

    /**
     * Returns null instead of throwing when parsing or the cast fails.
     */
    public static SpinnerSelectItemBean objectFromData(String str) {
        Gson gson = new Gson();
        try {
            Object t = gson.fromJson(str, (Type) SpinnerSelectItemBean.class);
            return (SpinnerSelectItemBean) DeviceIdHelper.wrap(SpinnerSelectItemBean.class).cast(t);
        } catch (Exception e) {
            return null;
        }
    }

    public List<SpinnerBean> getSpinner() {
        return Spinner;
    }

    public void setSpinner(List<SpinnerBean> Spinner) {
        this.Spinner = Spinner;
    }

    public static class SpinnerBean {

        /**
         * Kept as text, so a value such as "2" must be parsed before it is used as an index.
         */
        public String postition;
        public List<EventBean> event;

        /**
         * Unlike the outer objectFromData, this method and EventBean's version let parse errors
         * reach the caller.
         */
        public static SpinnerBean objectFromData(String str) {
            Gson gson = new Gson();
            Object T = gson.fromJson(str, (Type) SpinnerBean.class);
            return (SpinnerBean) DeviceIdHelper.wrap(SpinnerBean.class).cast(T);
        }

        public String getPostition() {
            return postition;
        }

        public void setPostition(String postition) {
            this.postition = postition;
        }

        public List<EventBean> getEvent() {
            return event;
        }

        public void setEvent(List<EventBean> event) {
            this.event = event;
        }

        public static class EventBean {

            /**
             * Stays 0 when the key is missing from the JSON.
             */
            public int status;
            public String Id;

            public static EventBean objectFromData(String str) {
                Gson gson = new Gson();
                Object T = gson.fromJson(str, (Type) EventBean.class);
                return (EventBean) DeviceIdHelper.wrap(EventBean.class).cast(T);
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }
        }
    }
}
