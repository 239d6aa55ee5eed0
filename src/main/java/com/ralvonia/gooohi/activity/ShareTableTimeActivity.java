/*
 * Formats a timestamp string into Chinese date text with the weekday and a part-of-day word.
 * TimeUtil.phpTime2javaTime converts the parsed number into the value given to Date. convert
 * builds the text, and getWeek supplies the weekday, which it works out from the same timestamp.
 * Both use the default time zone.
 */
package com.ralvonia.gooohi.activity;

import com.ralvonia.gooohi.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShareTableTimeActivity extends BaseActivity {
	
	
	/**
	 * Output has the form year年month月day日, then the weekday, the part of day and HH:mm, separated
	 * by spaces. A non-numeric mill throws from parseLong, which runs outside the try; if
	 * formatting fails, the method returns an empty string.
	 */
	public static String convert(String mill) {
		Date date = new Date(TimeUtil.phpTime2javaTime(Long.parseLong(mill)));    // 'mill' 为时间戳
		String weeks=getWeek(mill);
        String time="";
		try {
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String strtime = sdf.format(date);
			
			String year=strtime.substring(0, 4);
			String month=strtime.substring(5, 7);
			String day=strtime.substring(8, 10);
			String hourminute=strtime.substring(11, 16);
			
			
			String hour=strtime.substring(11, 13);
			String text = "";
			// Hours 20 to 23 give 晚, 12 to 19 give 下午, and 0 to 11 give 上午; for example 21 gives 晚
			// and 9 gives 上午.
			if(Integer.parseInt(hour)>=20)
			{
				text = "晚";
			}
			else if(Integer.parseInt(hour)>=12)
			{
				text = "下午";
			}
			else
			{
				text = "上午";
			}
			
			
			time=year+"年"+month+"月"+day+"日"+" "+weeks+" "+text+" "+hourminute;
		} catch (Exception e) {
			e.printStackTrace();
		}

        return time;
    }
	private static String getWeek(String mill) {
		String Week = "星期";
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(TimeUtil.phpTime2javaTime(Long.parseLong(mill)));
		// Formats the date as a day only and parses it back, so the Calendar is set to midnight of
		// the same local day.
		String pTime = format.format(date);
	    Calendar c = Calendar.getInstance();
	    try {
			c.setTime(format.parse(pTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // DAY_OF_WEEK 的范围为 1~7
	    // 1=星期日 7=星期六，其他类推
		switch (c.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			Week += "日";
			break;
		case 2:
			Week += "一";
			break;
		case 3:
			Week += "二";
			break;

		case 4:
			Week += "三";
			break;
		case 5:
			Week += "四";
			break;
		case 6:
			Week += "五";
			break;
		case 7:
			Week += "六";
			break;
	   }
	    return Week;
   }
}
