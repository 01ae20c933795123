/*
 * Declares shared constants: one-character Korean weekday names starting with Sunday, three color
 * labels, and the ordered base info column names, whose order also fixes how comma-separated seed
 * values map to columns.
 */
package kr.co.welsavan.ShiftWork;

public interface ShiftWorkConstants {
	String[] weekdayNames = { "일", "월", "화", "수", "목", "금", "토" };
	CharSequence[] colorNames = {"Red","Green","Blue"};
	
	String[]	workColumnNames =
		new String[] { 
			"workCompanyId",
			"workCompanyName",
			"workYYMM",
			"workBaseLine",
			"workShift",
			"workShiftName",
			"teamCount",
			"partCount",
			"shitPartName",
			"hollyday",
			"holly2day",
			"holly3day",
			"holly4day",
			"holly5day",
			"startDate",
			"shiftCount",
			"part1ShiftName",
			"part1Time",
			"part2ShiftName",
			"part2Time",
			"part3ShiftName",
			"part3Time",
			"part4ShiftName",
			"part4Time",
			"part5ShiftName",
			"part5Time",
			"part6ShiftName",
			"part6Time",
			"shitString"
};

}
