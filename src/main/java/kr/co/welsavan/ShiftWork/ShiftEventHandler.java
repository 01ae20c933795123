package kr.co.welsavan.ShiftWork;

/**
 * 알람 화면(ShiftWorkAlarmActivity)이 제공하는 벨소리 재생, 정지.
 */
public interface ShiftEventHandler {

	/**
	 * Neither method declares checked exceptions, so implementations handle their own failures.
	 */
	void playRingtone();

	void stopRingtone();
}
