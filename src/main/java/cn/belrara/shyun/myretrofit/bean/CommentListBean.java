/*
 * Reply listing the user's comments. Each item pairs the goods commented on (id, picture, name,
 * spec) with the score, text, date and pictures of the comment.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class CommentListBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public Goods goods;
        public Comment comment;
    }

    public static class Goods {
        public String id;
        public String img;
        public String name;
        public String skuName;
    }

    public static class Comment {
        public String score;
        public String content;
        public String date;
        public List<String> imgs;
    }
}
