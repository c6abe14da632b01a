/*
 * Gson model for JSON that lists check boxes. Each box has an id, a check state held as a string
 * and a list of events, and each event has an id and an integer status. Every level has an
 * objectFromData factory that parses a JSON string with Gson and returns the result cast through
 * DeviceIdHelper.wrap. Gson matches field names to JSON keys, so renaming a field changes which
 * key is read.
 */
package com.gardatra.app.server.config;

import com.google.gson.Gson;

import app.util.DeviceIdHelper;

import java.lang.reflect.Type;
import java.util.List;

public class CheckBoxChangeBean {
    public List<CheckBoxBean> checkBox;

    public static CheckBoxChangeBean objectFromData(String str) {
        Object o = new Gson().fromJson(str, (Type) CheckBoxChangeBean.class);
        return (CheckBoxChangeBean) DeviceIdHelper.wrap(CheckBoxChangeBean.class).cast(o);
    }

    public List<CheckBoxBean> getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(List<CheckBoxBean> checkBox) {
        this.checkBox = checkBox;
    }

    public static class CheckBoxBean {
        public String checkBoxId;
        public String isCheck;
        public List<EventBean> event;

        public static CheckBoxBean objectFromData(String str) {
            Object o = new Gson().fromJson(str, (Type) CheckBoxBean.class);
            return (CheckBoxBean) DeviceIdHelper.wrap(CheckBoxBean.class).cast(o);
        }

        public String getCheckBoxId() {
            return checkBoxId;
        }

        public void setCheckBoxId(String checkBoxId) {
            this.checkBoxId = checkBoxId;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public List<EventBean> getEvent() {
            return event;
        }

        public void setEvent(List<EventBean> event) {
            this.event = event;
        }

        public static class EventBean {
            public String Id;
            /**
             * Gson leaves this 0 when the key is absent, and object fields stay null.
             */
            public int status;

            public static EventBean objectFromData(String str) {
                // A status that is neither a number nor a numeric string makes Gson throw here.
                Object o = new Gson().fromJson(str, (Type) EventBean.class);
                return (EventBean) DeviceIdHelper.wrap(EventBean.class).cast(o);
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
