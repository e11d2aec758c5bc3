package com.belvefen.pd.elearning.attendance.leaveapply.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HourUtils {

	public static Double getHours(Calendar start, Calendar end) throws ParseException {
		Double hours = 0.0;
		while (!start.after(end)) {
			int weekNum = start.get(Calendar.DAY_OF_WEEK);
			if (weekNum != Calendar.SUNDAY && weekNum != Calendar.SATURDAY) {
				hours += getHourDay(start,end);
			}
			start.add(Calendar.DAY_OF_MONTH, 1);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			start.setTime(format
					.parse(start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1) + "-" + (start.get(Calendar.DAY_OF_MONTH)) + " 8:30"));

		}
		return hours;
	}
	public static Double getHourDay(Calendar start,Calendar end) throws ParseException {
		Double dayHours = 0.0;
		Calendar eightHalfAM=Calendar.getInstance();
		SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		eightHalfAM.setTime(sdfDay.parse(start.get(Calendar.YEAR) + "-" 
				+ (start.get(Calendar.MONTH) + 1) + "-" 
				+ start.get(Calendar.DATE) + " 8:30"));
		Calendar eleHalfAM=Calendar.getInstance();
		eleHalfAM.setTime(sdfDay.parse(start.get(Calendar.YEAR) + "-" 
				+ (start.get(Calendar.MONTH) + 1) + "-" 
				+ start.get(Calendar.DATE) + " 11:30"));
		Calendar twoPM=Calendar.getInstance();
		twoPM.setTime(sdfDay.parse(start.get(Calendar.YEAR) + "-" 
				+ (start.get(Calendar.MONTH) + 1) + "-" 
				+ start.get(Calendar.DATE) + " 14:00"));
		Calendar fivePM=Calendar.getInstance();
		fivePM.setTime(sdfDay.parse(start.get(Calendar.YEAR) + "-" 
				+ (start.get(Calendar.MONTH) + 1) + "-" 
				+ start.get(Calendar.DATE) + " 17:00"));
		if(end.after(eightHalfAM))
		{
			if(end.after(eleHalfAM)&&(start.before(eightHalfAM)||start.getTime().getTime()==eightHalfAM.getTime().getTime()))
			{
				dayHours+=3;
			}
			else if(start.before(eightHalfAM)||start.getTime().getTime()==eightHalfAM.getTime().getTime())
			{
				dayHours+=(double)(end.getTime().getTime()-eightHalfAM.getTime().getTime())/1000/60/60;
			}
			else if(end.after(eleHalfAM)&&start.before(eleHalfAM))
			{
				dayHours+=(double)(eleHalfAM.getTime().getTime()-start.getTime().getTime())/1000/60/60;
			}
			
			if(end.after(fivePM)&&start.before(twoPM))
			{
				dayHours+=3;
			}
			else if((start.before(twoPM)||start.getTime().getTime()==twoPM.getTime().getTime())&&end.after(twoPM))
			{
				dayHours+=(double)(end.getTime().getTime()-twoPM.getTime().getTime())/1000/60/60;
			}
			else if(end.after(fivePM))
			{
				dayHours+=(double)(fivePM.getTime().getTime()-start.getTime().getTime())/1000/60/60;
			}
		}
		dayHours=new BigDecimal(dayHours).setScale(2, RoundingMode.UP).doubleValue();
		return dayHours;
	}
}
