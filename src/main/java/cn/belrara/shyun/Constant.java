/*
 * Holds app-wide mutable static values shared by every screen: server base addresses, a request
 * key, share ids and the signed-in user's session fields. MainActivity fills UserId, UserGrade and
 * UserPhone after a successful login. It reads UserId to choose between logging in again and
 * fetching the order count.
 */
package cn.belrara.shyun;

public class Constant {
    public static final String APK_DOWNLOAD_URL="url";
    public static String gid="";
    public static String Base_Url="http://app-server.example/";
    public static String Img_Url="http://app-server.example";
    public static String Html_Url="http://app-server.example/";
    public static String RequestKey="YOUR_REQUEST_KEY";
    public static String UserInfo="1";
    public static String LOGIN_SATE="1";
    /**
     * Empty until a login succeeds. MainActivity.onResume treats an empty value as signed out and
     * retries the login from saved preferences.
     */
    public static String UserId="";
    public static String Iden="";
    public static String UserGrade="";
    public static String rechargeId="";
    public static String UserPhone="";
    public static String UserPwd="";
    public static String IdenCheck="";
    public static String CurrentIden="";
    public static String Share_APP_ID= "YOUR_WECHAT_APP_ID";
    // APP_ID替换为你的应用从官方网站申请到的合法appID
    public static String APP_ID= "";
    public static int WeChatShareState=2;
    public static String IsVip="";
    public static String CityId="";
    public static int resultcode=1;
    public static String head="";

    public static String cloudname="";
    public static String cloudclassid="";
    public static String name="";
    public static int Logout=-1;
    public static String IMG_PATH="";

    /**
     * Separates a pull-to-refresh load from a load-more request. These fields are not final, so
     * any code can reassign them.
     */
    public static class RefreshState {
        public  static int STATE_REFRESH = 0;
        public static int STATE_LOADMORE = 1;
    }

    public  static class RecycleState {
        public  final static int TAG_ZERO = 0;
        public  final static int TAG_ONE= 1;
        public  final static int TAG_TWO= 2;
        public  final static int TAG_THREE= 3;
        public  final static int TAG_FOUR= 4;
        public  final static int TAG_FIVE= 5;
        public  final static int TAG_SIX= 6;


    }
}
