// Stand-in for the wap reading-task SDK's BeanWebStatistic: visit statistics of one page.
package cn.sealh.wapsdk.bean;

public class BeanWebStatistic {
    public String url;
    public int count;
}
