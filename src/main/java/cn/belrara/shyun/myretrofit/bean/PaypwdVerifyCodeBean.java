/*
 * Reply bean that adds no members of its own to BaseBean.
 */
package cn.belrara.shyun.myretrofit.bean;

public class PaypwdVerifyCodeBean extends BaseBean {
}
