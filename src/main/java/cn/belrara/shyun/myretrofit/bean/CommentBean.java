package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class CommentBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** One comment on a goods; its fields are read by the comment adapters. */
    public static class Data {
        public String name;
        public String score;
        public String content;
        public String date;
        public List<String> imgs;
    }
}
