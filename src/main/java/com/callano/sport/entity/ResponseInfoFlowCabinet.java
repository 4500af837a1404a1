/*
 * Models a response envelope holding an int code, a message, a long time and a nested Data
 * payload. Data holds a count, display strings, an int interval and a list of DataBean entries.
 * FloatWindowsBean carries the same four display fields as Data (front_img, mall_url,
 * show_interval, show_type) as a separate type. Every class offers plain getters and setters with
 * no checks, so each field keeps its Java default of 0 or null until it is set.
 */
package com.callano.sport.entity;

import java.util.List;

public class ResponseInfoFlowCabinet {

    /**
     * The class stores code as given and never interprets it.
     */
    private int code;
    private Data data;
    private String msg;
    /**
     * A long, so values beyond the int range fit without overflow.
     */
    private long time;

    public int getCode() {
        return code;
    }

    /**
     * Returns null until setData runs or a parser fills the field, so callers check it before
     * reaching into Data.
     */
    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public long getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Static, so it can be created without an enclosing ResponseInfoFlowCabinet instance, as
     * reflection-based parsers need.
     */
    public static class Data {

        /**
         * Kept separately from list, so it need not equal list.size(); nothing here keeps the two
         * in step.
         */
        private int count;
        private String data_type;
        private String front_img;
        /**
         * Null until set. getList returns the stored reference itself, so changes made through it
         * change this object.
         */
        private List<DataBean> list;
        private String mall_url;
        /**
         * An int that stays 0 when no value has been set.
         */
        private int show_interval;
        private String show_type;

        public int getCount() {
            return count;
        }

        public String getData_type() {
            return data_type;
        }

        public String getFront_img() {
            return front_img;
        }

        public List<DataBean> getList() {
            return list;
        }

        public String getMall_url() {
            return mall_url;
        }

        public int getShow_interval() {
            return show_interval;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public void setFront_img(String front_img) {
            this.front_img = front_img;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public void setMall_url(String mall_url) {
            this.mall_url = mall_url;
        }

        public void setShow_interval(int show_interval) {
            this.show_interval = show_interval;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        /**
         * Not referenced by Data's fields; it only mirrors four of them as its own type.
         */
        public static class FloatWindowsBean {

            private String front_img;
            private String mall_url;
            private int show_interval;
            private String show_type;

            public String getFront_img() {
                return front_img;
            }

            public void setFront_img(String front_img) {
                this.front_img = front_img;
            }

            public String getMall_url() {
                return mall_url;
            }

            public void setMall_url(String mall_url) {
                this.mall_url = mall_url;
            }

            public int getShow_interval() {
                return show_interval;
            }

            public void setShow_interval(int show_interval) {
                this.show_interval = show_interval;
            }

            public String getShow_type() {
                return show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }
        }

        /**
         * One entry of Data.list, with eight string fields and two int fields, istmall and
         * xiaoliang, that default to 0.
         */
        public static class DataBean {

            private String dtitle;
            /**
             * Kept as an int, so whatever number the source sends is stored unchanged.
             */
            private int istmall;
            /**
             * jiage, quanJine and yuanjia are Strings. Arithmetic on them needs parsing first, and
             * a non-numeric value would throw NumberFormatException at that point.
             */
            private String jiage;
            private String pic;
            private String quanJine;
            private String tag;
            /**
             * tag and tag1 are independent strings; neither falls back to the other when null.
             */
            private String tag1;
            private String url;
            private int xiaoliang;
            private String yuanjia;

            public String getDtitle() {
                return dtitle;
            }

            public void setDtitle(String dtitle) {
                this.dtitle = dtitle;
            }

            public int getIstmall() {
                return istmall;
            }

            public void setIstmall(int istmall) {
                this.istmall = istmall;
            }

            public String getJiage() {
                return jiage;
            }

            public void setJiage(String jiage) {
                this.jiage = jiage;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getQuanJine() {
                return quanJine;
            }

            public void setQuanJine(String quanJine) {
                this.quanJine = quanJine;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTag1() {
                return tag1;
            }

            public void setTag1(String tag1) {
                this.tag1 = tag1;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getXiaoliang() {
                return xiaoliang;
            }

            public void setXiaoliang(int xiaoliang) {
                this.xiaoliang = xiaoliang;
            }

            public String getYuanjia() {
                return yuanjia;
            }

            public void setYuanjia(String yuanjia) {
                this.yuanjia = yuanjia;
            }
        }
    }
}
