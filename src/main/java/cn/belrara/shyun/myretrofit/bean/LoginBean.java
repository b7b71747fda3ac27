/*
 * Login reply whose data object holds the user's id and grade, both strings, read through the
 * getters.
 */
package cn.belrara.shyun.myretrofit.bean;

public class LoginBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String id;
        public String grade;

        public String getId() {
            return id;
        }

        public String getGrade() {
            return grade;
        }
    }
}
