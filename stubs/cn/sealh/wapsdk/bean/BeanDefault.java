// Stand-in for the wap reading-task SDK's BeanDefault: a server reply's code and message (read by Gson).
package cn.sealh.wapsdk.bean;

public class BeanDefault {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
