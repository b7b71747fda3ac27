package cn.belrara.shyun.myretrofit.bean;

public class UpgradeBean extends BaseBean {
}
