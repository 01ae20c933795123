/*
 * Opens the app's SQLite database through one static SQLiteOpenHelper shared by every adapter,
 * created lazily from the first adapter's Context. On first creation, and again on any version
 * upgrade, the helper drops and recreates the base info table and seeds five rows in one
 * transaction. SQL text is built from workColumnNames, so the column order in the create, insert
 * and seed strings must stay aligned with that array.
 */
package kr.co.welsavan.ShiftWork;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShiftWorkDbAdapter implements ShiftWorkConstants {
	public boolean initialized = false;
	public String errorMessage = null;
	/**
	 * Entry point DatabaseHelper uses for its messages; it forwards to logMessage, whose body is
	 * empty, so these calls produce no output.
	 */
	static void log(String message) {
		logMessage(message);
	}
	static private void logMessage(String message) {
		// logging is disabled
	}

	public static final String COL_ID = "_id";
	private static final String DATABASE_NAME = "ShiftWorkDB";
	private static final String DATABASE_TABLE_BASEINFO = "tb_base_info";
	private static final String DATABASE_TABLE_HOLIDAY = "tb_holiday_info";

	/**
	 * SQLiteOpenHelper compares this with the stored version; raising it makes existing databases
	 * run onUpgrade, which here drops and reseeds the base info table.
	 */
	private static final int DATABASE_VERSION = 3;

	/**
	 * Built from the first adapter's Context and reused by every later instance.
	 */
	private static DatabaseHelper helper;
	private final Context context;

	public ShiftWorkDbAdapter(Context ctx) {
		context = ctx;
		this.getHelper();
	}

	/**
	 * Creates the helper only when none exists. If the constructor fails, the error is printed and
	 * logged, helper stays null, and null is returned.
	 */
	public DatabaseHelper getHelper() {
		logMessage("ShiftWorkDbAdapter init start");
		try {
			if (helper == null) {
				helper = new DatabaseHelper(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
			logMessage("Error ShiftWorkDbAdapter init start :" + e.toString());
		}
		return helper;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private SQLiteDatabase database;

		/**
		 * Opening is deferred: onCreate or onUpgrade runs only when a database is first requested
		 * from this helper.
		 */
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			log(" DatabaseHelper..onCreate ");        
			// Kept so that createTables and the insert helpers, which take no db argument, can
			// reach the database being created.
			database = db;        	
			createTables();
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			log("DatabaseHelper..Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");

			database = db;
			// Upgrade reuses the create path, so every existing base info row is dropped and
			// replaced by the five seed rows on any version change.
			onCreate(db);
		}

		/**
		 * Drop, create and seed run inside a single transaction. A SQLException is logged and
		 * rethrown, so the database is not taken as created.
		 */
		private void createTables() {
			log("DatabaseHelper..create_BaseInfo start");
			try{
				database.beginTransaction();

				// 데이타 베이스 및 테이블 생성
				database.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE_BASEINFO);
				database.execSQL(buildCreateTableSql(DATABASE_TABLE_BASEINFO));
				insertSampleData();
				database.setTransactionSuccessful();
			}
			catch(SQLException e){
				log("Error creating tables and debug data" + e.toString());
				throw e;
			}
			finally{
				database.endTransaction();
			}
		}

		/**
		 * Seeds five base rows. Each string holds comma-separated values in workColumnNames order;
		 * the company name is not stored.
		 */
		public int insertSampleData(){
			log("DatabaseHelper..setBaseInfo");

			// 아래와 같이 insert
			insertBaseInfo(
				"POSCO_43_AJ        \t\t,포스코(4X3)\t\t,200000,BaseShift,A,조,4,3,근,휴일,없음,없음,없음,없음,20110701,021,1,07:00,2,15:00,3,23:00,없음,09:00,없음,09:00,없음,09:00,일정,3,3,3,3,3,휴일,휴일,1,1,1,1,1,휴일,휴일,2,2,2,2,2,휴일,끝"
			);
			insertBaseInfo(
				"POSCO_43_BJ        \t\t,포스코(4X3)\t\t,200000,BaseShift,B,조,4,3,근,휴일,없음,없음,없음,없음,20110701,021,1,07:00,2,15:00,3,23:00,없음,09:00,없음,09:00,없음,09:00,일정,2,2,2,2,휴일,3,3,3,3,3,휴일,휴일,1,1,1,1,1,휴일,휴일,2,끝"
			);


			insertBaseInfo(
				"POSCO_43_CJ        \t\t,포스코(4X3)\t\t,200000,BaseShift,C,조,4,3,근,휴일,없음,없음,없음,없음,20110701,021,1,07:00,2,15:00,3,23:00,없음,09:00,없음,09:00,없음,09:00,일정,1,1,휴일,휴일,2,2,2,2,2,휴일,3,3,3,3,3,휴일,휴일,1,1,1,끝"
			);

			insertBaseInfo(
				"POSCO_43_DJ        \t\t,포스코(4X3)\t\t,200000,BaseShift,D,조,4,3,근,휴일,없음,없음,없음,없음,20110701,021,1,07:00,2,15:00,3,23:00,없음,09:00,없음,09:00,없음,09:00,일정,휴일,휴일,1,1,1,1,1,휴일,휴일,2,2,2,2,2,휴일,3,3,3,3,3,끝"
			);

			insertBaseInfo(
				"POSCO_43_EJ   \t  \t\t,포스코(4X3)\t\t,200000,BaseShift,상주,조,4,3,근,휴일,없음,없음,없음,없음,20110114,015,상주,09:00,없음,15:00,3,23:00,없음,09:00,없음,09:00,없음,09:00,일정,상주,휴일,휴일,상주,상주,상주,상주,상주,휴일,휴일,상주,상주,상주,상주,끝"
			);
			return 0;
		}


		private void insertBaseInfo(String infoValueList) {
			// 값은 앞뒤 공백을 빼고 인자로 넘긴다. 두번째 값(회사명)은 테이블에 칸이 없어 건너뛴다
			String[] vals = infoValueList.split(",");
			// workColumnNames has 29 names, and leaving out the company name gives 28 arguments,
			// one per ? in the insert. Index 0 maps to vals[0] and every later i reads vals[i +
			// 1], so args[1] takes vals[2], the workYYMM value "200000" in the seed rows. Each
			// string therefore needs at least 29 comma-separated values.
			Object[] args = new Object[workColumnNames.length - 1];
			for (int i = 0; i < args.length; i++)
				args[i] = vals[(i == 0) ? 0 : i + 1].trim();
			database.execSQL(buildInsertSql(DATABASE_TABLE_BASEINFO), args);
		}

		/**
		 * Builds the insert with one ? per value, to be bound by the caller. The base info branch
		 * takes 28 values, the holiday branch 5.
		 */
		private String buildInsertSql(String table) {

			StringBuffer sqlCode = new StringBuffer("insert into ");

			if (DATABASE_TABLE_BASEINFO.equals(table)){
				sqlCode.append(DATABASE_TABLE_BASEINFO+" (");
				sqlCode.append( COL_ID);
				for(String col : workColumnNames){
					// the base info table has no workCompanyName column
					if ("workCompanyName".equals(col))
						continue;
					sqlCode.append("," + col);
				}			
				sqlCode.append(")");
				sqlCode.append("values (null");
				// Starting at 1 emits one ? fewer than there are names, matching the skipped
				// company name column; the null in the first slot lets _id autoincrement.
				for (int i = 1; i < workColumnNames.length; i++)
					sqlCode.append(",?");
				sqlCode.append(")");
			}
			else if (DATABASE_TABLE_HOLIDAY.equals(table)){
				sqlCode.append(DATABASE_TABLE_HOLIDAY+" (");
				sqlCode.append( COL_ID);
				sqlCode.append(",theme");
				sqlCode.append(",date");
				sqlCode.append(",type");
				sqlCode.append(",remark");
				sqlCode.append(",count");
				sqlCode.append(")");

				sqlCode.append("values (null,?,?,?,?,?");
				sqlCode.append(")");
			}

			return sqlCode.toString();
		}

		/**
		 * Returns null for any table name other than the two known ones. In base info only
		 * workCompanyId, workYYMM and workBaseLine are declared not null; the holiday table
		 * requires theme and date.
		 */
		public String buildCreateTableSql(String table) {
			StringBuffer sqlCode = new StringBuffer("create table if not exists ");

			if (DATABASE_TABLE_BASEINFO.equals(table)){
				sqlCode.append(DATABASE_TABLE_BASEINFO+" (");
				sqlCode.append( COL_ID + "\tinteger primary key autoincrement, ");
				sqlCode.append("workCompanyId\ttext \tnot null, ");
				sqlCode.append("workYYMM\ttext \tnot null,");
				sqlCode.append("workBaseLine\ttext \tnot null,");
				sqlCode.append("workShift\ttext \tnull,");
				sqlCode.append("workShiftName\ttext \tnull,");
				sqlCode.append("teamCount\ttext \tnull,");
				sqlCode.append("partCount\ttext \tnull,");
				sqlCode.append("shitPartName\ttext \tnull,");
				sqlCode.append("hollyday\ttext \tnull,");
				sqlCode.append("holly2day\ttext \tnull,");
				sqlCode.append("holly3day\ttext \tnull,");
				sqlCode.append("holly4day\ttext \tnull,");
				sqlCode.append("holly5day\ttext \tnull,");
				sqlCode.append("startDate\ttext \tnull,");
				sqlCode.append("shiftCount\ttext \tnull,");
				sqlCode.append("part1ShiftName\ttext \tnull,");
				sqlCode.append("part1Time\ttext \tnull,");
				sqlCode.append("part2ShiftName\ttext \tnull,");
				sqlCode.append("part2Time\ttext \tnull,");
				sqlCode.append("part3ShiftName\ttext \tnull,");
				sqlCode.append("part3Time\ttext \tnull,");
				sqlCode.append("part4ShiftName\ttext \tnull,");
				sqlCode.append("part4Time\ttext \tnull,");
				sqlCode.append("part5ShiftName\ttext \tnull,");
				sqlCode.append("part5Time\ttext \tnull,");
				sqlCode.append("part6ShiftName\ttext \tnull,");
				sqlCode.append("part6Time\ttext \tnull\t,");
				sqlCode.append("shitString\ttext \tnull \t);");
			}
			else if (DATABASE_TABLE_HOLIDAY.equals(table)){
				sqlCode.append(DATABASE_TABLE_HOLIDAY+" (");
				sqlCode.append( COL_ID + "\tinteger primary key autoincrement, ");
				sqlCode.append("theme\ttext \tnot null, ");
				sqlCode.append("date\ttext \tnot null, ");
				sqlCode.append("type\ttext \tnull\t, ");
				sqlCode.append("remark\ttext \tnull\t, ");
				sqlCode.append("count\ttext \tnull \t);");
			}
			else {
				return null;
			}
			return sqlCode.toString();
		}

	}
}
