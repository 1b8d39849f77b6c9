/*
 * Carries the generic type Map<String, BeanWebStatistic> through TypeHolder; the WapView argument
 * is unused.
 */
package app.wap;

import app.reflect.TypeHolder;

import cn.sealh.wapsdk.WapView;
import cn.sealh.wapsdk.bean.BeanWebStatistic;

import java.util.Map;

public class WapStatisticsLoader extends TypeHolder<Map<String, BeanWebStatistic>> {
    public WapStatisticsLoader(WapView wapView) {
    }

}
