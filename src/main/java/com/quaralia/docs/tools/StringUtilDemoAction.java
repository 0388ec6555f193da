/*
 * Request-scoped controller demonstrating StringUtil helpers. pageLoad runs array and string
 * conversions on fixed inputs and only writes the results to the log. isNotBlank and getLength
 * each apply one check to their argument and send the result to the page as "msg".
 */
package com.quaralia.docs.tools;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.string.StringUtil;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 公用工具类
 */
@RestController("stringutildemoaction")
@Scope("request")
public class StringUtilDemoAction extends BaseController implements Serializable {

    /**
     * 顺序序列化类ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nothing computed here reaches the page; every result is either logged or discarded.
     */
    @Override
    public void pageLoad() {

        // 数组转换:用于把字符串数组转化为ArrayList对象
        String[] arr = {"a", "b", "c", "d" };
        // Appending "" turns the int size into the String that log.info is given.
        List<String> list = StringUtil.change2ArrayList(arr);
        log.info(list.size() + "");

        // 数组相减：用于取数组集合$include$与$excpt$的差集。从$include$中删去在$exclue$中出现的项目，在原$include$中调整后的数组。
        String[] include = {"a", "b", "c", "d" };
        String[] except = {"a", "b" };
        String[] result = StringUtil.decrease(include, except);
        log.info(result.length + "");

        // 数组去重复：用于数组去重复．去除重复的数组项目
        String[] myData = {"a", "b", "c", "d", "d", "a" };
        // myData is reassigned to the returned array instead of relying on the input array being
        // changed in place.
        myData = StringUtil.removeDup(myData);

        // 数组转换字符串：
        // 用于把一个一维数组字符串连接转换为以";"号分隔字符串。无指定分隔符。
        String[] transactors = {"a", "b", "c", "d", "d", "a" };
        String str = StringUtil.changeArrayToString(transactors);
        log.info(str);

        // 格式化单个数字：
        //功能：将0-9的个位数转化为两位数．如果不是0-9的额个位数，函数不做任何处理
        String inDigits = "3";
        inDigits = StringUtil.changeSingleDigits2Double(inDigits);
        log.info(inDigits);

        // 从指定位置取出任意长度字符串：
        String substring = StringUtil.substring("dfadfdaf", 0, "dfadfdaf".length() - 3);
        log.info(substring);

        //集合转字符串
        String[] join = {"a", "b", "c", "d", "d", "a" };
        // The same six-item array, duplicates included, is joined three ways: as an array, as a
        // list with the default separator, and as a list with ";".
        String c = StringUtil.join(join);
        log.info(c);

        List<String> list1 = StringUtil.change2ArrayList(join);
        String d = StringUtil.join(list1);
        log.info(d);

        List<String> list2 = StringUtil.change2ArrayList(join);
        String e = StringUtil.join(list2, ";");
        log.info(e);

    }

    public void isNotBlank(String name) {
        //[isNotBlank(str)] - 字符串是否不为空
        Boolean notBlank = StringUtil.isNotBlank(name);
        // The Boolean result is sent boxed, as returned by StringUtil.isNotBlank.
        addCallbackParam("msg", notBlank);
    }

    public void getLength(String info) {
        //[length(str)] - 获取字符串的长度
        int length = StringUtil.length(info);
        // The int length is sent as the callback value.
        addCallbackParam("msg", length);
    }

}
