/*
 * Maps a numeric error code to a message for the user. Constants name the codes, and two entry
 * points, getErrorMessage and getErrorMessageWithDefault, first match eight codes whose text comes
 * from Android string resources through the given Context. Any other code is sent, by the country
 * of the current configuration locale, to one of three switch tables of fixed strings. In
 * getErrorMessage, CN goes to simplified Chinese, HK or TW to traditional Chinese, and any other
 * country, an empty one included, to English. The tables keep no state, so calls may come in any
 * order and from any caller.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;

import com.garberia.sleepaid.R;

/*******************************************************************************
* ErrorMessages Class.
* <p>Description:Error Message  </p>
* ******************************************************************************/
public class ErrorMessages {
	
	/**
	 * Each constant is a plain int that serves as a case label below, so the value, not the name,
	 * decides which message a code gets. Codes 39 to 64 have entries in both Chinese tables, but
	 * the English table lists only 50 of them. In a US locale, getErrorMessage with code 45
	 * therefore falls to the English default and returns "unknown exception 45".
	 */
	public static final int  ERROR_CODE_39	= 39;
	public static final int  ERROR_CODE_40	= 40;
	public static final int  ERROR_CODE_41	= 41;
	public static final int  ERROR_CODE_42	= 42;
	public static final int  ERROR_CODE_43	= 43;
	public static final int  ERROR_CODE_44	= 44;
	public static final int  ERROR_CODE_45	= 45;
	public static final int  ERROR_CODE_46	= 46;
	public static final int  ERROR_CODE_47	= 47;
	public static final int  ERROR_CODE_48	= 48;
	public static final int  ERROR_CODE_49	= 49;
	public static final int  ERROR_CODE_50	= 50;
	public static final int  ERROR_CODE_51	= 51;
	public static final int  ERROR_CODE_52	= 52;
	public static final int  ERROR_CODE_53	= 53;
	public static final int  ERROR_CODE_54	= 54;
	public static final int  ERROR_CODE_55	= 55;
	public static final int  ERROR_CODE_56	= 56;
	public static final int  ERROR_CODE_57	= 57;
	public static final int  ERROR_CODE_58	= 58;
	public static final int  ERROR_CODE_59	= 59;
	public static final int  ERROR_CODE_60	= 60;
	public static final int  ERROR_CODE_61	= 61;
	public static final int  ERROR_CODE_62	= 62;
	public static final int  ERROR_CODE_63	= 63;
	public static final int  ERROR_CODE_64	= 64;
	
	/**
	 * Code 0 maps to "ok" in both Chinese tables. The English table has no case for it, so
	 * getErrorMessage(context, 0) in a UK locale returns "unknown exception 0". In that locale
	 * getErrorMessageWithDefault returns the caller's default when the default is not empty.
	 */
	public static final int  ERROR_CODE_0	= 0;
	/**
	 * Both Chinese tables list every code from 141 to 146, while the English table lists only 146.
	 * Codes 141 to 145 in an English locale reach its default branch and come back as the
	 * unknown-exception text with the number.
	 */
	public static final int  ERROR_CODE_141    = 141;
	public static final int  ERROR_CODE_142    = 142;
	public static final int  ERROR_CODE_143    = 143;
	public static final int  ERROR_CODE_144    = 144;
	public static final int  ERROR_CODE_145    = 145;
	public static final int  ERROR_CODE_146    = 146;
	/**
	 * 178 and 180 have entries only in the Chinese tables. In any other locale they produce the
	 * English unknown-exception text followed by the number, such as "unknown exception 180".
	 */
	public static final int  ERROR_CODE_178    = 178;
	public static final int  ERROR_CODE_180    = 180;
	/**
	 * No switch in this class has a case for 1008, so getErrorMessage turns it into the chosen
	 * table's unknown-exception text followed by 1008, such as "unknown exception 1008" in
	 * English.
	 */
	public static final int  ERROR_CODE_1008   = 1008;
	/**
	 * The Chinese tables list every value from 10001 to 10027. The English table lists 10001 to
	 * 10008 and 10017 to 10023 from this run, so 10025, 10026 and 10027 take its default there.
	 */
	public static final int  ERROR_CODE_10001   = 10001;
	public static final int  ERROR_CODE_10002   = 10002;
	public static final int  ERROR_CODE_10003   = 10003;
	public static final int  ERROR_CODE_10004   = 10004;
	public static final int  ERROR_CODE_10006   = 10006;
	public static final int  ERROR_CODE_10007   = 10007;
	public static final int  ERROR_CODE_10008   = 10008;
	public static final int  ERROR_CODE_10017   = 10017;
	public static final int  ERROR_CODE_10018   = 10018;
	public static final int  ERROR_CODE_10019   = 10019;
	public static final int  ERROR_CODE_10020   = 10020;
	public static final int  ERROR_CODE_10021   = 10021;
	public static final int  ERROR_CODE_10022   = 10022;
	public static final int  ERROR_CODE_10023   = 10023;
	public static final int  ERROR_CODE_10025   = 10025;
	public static final int  ERROR_CODE_10026   = 10026;
	public static final int  ERROR_CODE_10027   = 10027;
	
	/**
	 * Codes 65 to 75 are listed only in the two Chinese tables. Elsewhere getErrorMessage returns
	 * the English unknown-exception text with the number, for example "unknown exception 70".
	 */
	public static final int  ERROR_CODE_65	= 65;
	public static final int  ERROR_CODE_66	= 66;
	public static final int  ERROR_CODE_67	= 67;
	public static final int  ERROR_CODE_68	= 68;
	public static final int  ERROR_CODE_69	= 69;
	public static final int  ERROR_CODE_70	= 70;
	public static final int  ERROR_CODE_71	= 71;
	public static final int  ERROR_CODE_72	= 72;
	public static final int  ERROR_CODE_73	= 73;
	public static final int  ERROR_CODE_74	= 74;
	public static final int  ERROR_CODE_75	= 75;
	
	/**
	 * The 76 to 85 run continues without constants as literals 86 to 88 in the Chinese tables,
	 * then resumes with the constant for 89. None of 76 to 89 appears in the English table.
	 */
	public static final int  ERROR_CODE_76	= 76;
	public static final int  ERROR_CODE_77	= 77;
	public static final int  ERROR_CODE_78	= 78;
	public static final int  ERROR_CODE_79	= 79;
	public static final int  ERROR_CODE_80	= 80;
	public static final int  ERROR_CODE_81	= 81;
	public static final int  ERROR_CODE_82	= 82;
	public static final int  ERROR_CODE_83	= 83;
	public static final int  ERROR_CODE_84	= 84;
	public static final int  ERROR_CODE_85	= 85;
	
	public static final int  ERROR_CODE_89	= 89;
	
	/**
	 * 90 to 92 have Chinese text only, so an English locale gives the numbered unknown-exception
	 * text for them.
	 */
	public static final int  ERROR_CODE_90	= 90;
	public static final int  ERROR_CODE_91	= 91;
	public static final int  ERROR_CODE_92	= 92;
	
	/**
	 * 111 is one of the few codes that all three tables list, so it never reaches a default
	 * branch.
	 */
	public static final int  ERROR_CODE_111	= 111;
	
	/**
	 * Code 1 has its own entry in each table, a bare unknown-exception message with no number. The
	 * default branches differ from it by appending the code, so 1 gives "unknown exception" in
	 * English while an unmapped 7777 gives "unknown exception 7777".
	 */
	public static final int  ERROR_CODE_1	= 1;
	/**
	 * No switch here has a case for any value from 4011 to 4022. For these codes getErrorMessage
	 * reaches the locale table and gets its unknown-exception text plus the number, e.g. "unknown
	 * exception 4015" in English.
	 */
	public static final int  ERROR_CODE_4011	= 4011;
	public static final int  ERROR_CODE_4012	= 4012;
	public static final int  ERROR_CODE_4013	= 4013;
	public static final int  ERROR_CODE_4014	= 4014;
	public static final int  ERROR_CODE_4015	= 4015;
	public static final int  ERROR_CODE_4016	= 4016;
	public static final int  ERROR_CODE_4017	= 4017;
	public static final int  ERROR_CODE_4018	= 4018;
	/**
	 * ERROR_CODE_4018_ALIAS holds the same value as ERROR_CODE_4018. Java rejects two case labels
	 * with equal values in one switch, so at most one of these two names can label a case in any
	 * single switch, and a code of 4018 matches whichever one does.
	 */
	public static final int  ERROR_CODE_4018_ALIAS	= 4018;
	public static final int  ERROR_CODE_4019	= 4019;
	public static final int  ERROR_CODE_4020	= 4020;
	public static final int  ERROR_CODE_4021	= 4021;
	public static final int  ERROR_CODE_4022	= 4022;
	
	/**
	 * 5000 and 5001 are matched by the resource-backed cases of both entry methods before any
	 * locale check, so the tables never see them. 5002, 5003, 5555 and 5556 have no case anywhere
	 * here and end in a table default or the caller's default.
	 */
	public static final int  ERROR_CODE_5000	= 5000;
	public static final int  ERROR_CODE_5001	= 5001;
	public static final int  ERROR_CODE_5002	= 5002;
	public static final int  ERROR_CODE_5003	= 5003;
	public static final int  ERROR_CODE_5555	= 5555;
	public static final int  ERROR_CODE_5556	= 5556;
	
	/**
	 * 6661 to 6663 have no case in this class, and neither do 5004, 5005, 6000 and 6001 below.
	 * They resolve to the numbered unknown-exception text or to the caller's default.
	 */
	public static final int  ERROR_CODE_6661	= 6661;
	public static final int  ERROR_CODE_6662	= 6662;
	public static final int  ERROR_CODE_6663	= 6663;
	
	public static final int  ERROR_CODE_5004	= 5004;
	public static final int  ERROR_CODE_5005	= 5005;
	
	public static final int  ERROR_CODE_6000	= 6000;
	public static final int  ERROR_CODE_6001	= 6001;
	
	/**
	 * Both Chinese tables list 10028 to 10031. The English table lists only 10031, so 10028 to
	 * 10030 take its default.
	 */
	public static final int  ERROR_CODE_10028	= 10028;
	public static final int  ERROR_CODE_10029	= 10029;
	public static final int  ERROR_CODE_10030	= 10030;
	public static final int  ERROR_CODE_10031	= 10031;
	
	/**
	 * Lookup is by value, so the order of these declarations does not matter. The English table
	 * lists 10037, 10040 and 10041 but not 10033, 10034 or 10035.
	 */
	public static final int  ERROR_CODE_10033	= 10033;
	public static final int  ERROR_CODE_10034	= 10034;
	public static final int  ERROR_CODE_10035   = 10035;
	public static final int  ERROR_CODE_10037   = 10037;
	public static final int  ERROR_CODE_10041   = 10041;
	public static final int  ERROR_CODE_10040   = 10040;

	/**
	 * 2000, 3000 and 3001, together with 4004 to 4006, 5000 and 5001, are the only codes resolved
	 * through string resources. Their text follows the resource qualifiers of the current
	 * configuration rather than the country test. A translation for them therefore belongs in the
	 * resource files, not in the tables below.
	 */
	public static final int  ERROR_CODE_2000	= 2000;
	public static final int  ERROR_CODE_3000	= 3000;
	public static final int  ERROR_CODE_3001	= 3001;
	
	/**
	 * 4000 and 4001 have no case in any switch here and resolve like other unlisted codes.
	 */
	public static final int  ERROR_CODE_4000	= 4000; 
	public static final int  ERROR_CODE_4001	= 4001; 
	
    /**
     * 243 and 190 appear only in the Chinese tables.
     */
    public static final int  ERROR_CODE_243  =  243;
	public static final int  ERROR_CODE_190	= 190;
	
	/**
	 * Of 4002 to 4010, only 4004, 4005 and 4006 have cases, all in the resource switches. The rest
	 * reach a locale table that does not list them.
	 */
	public static final int  ERROR_CODE_4002	= 4002;
	public static final int  ERROR_CODE_4003	= 4003;
	public static final int  ERROR_CODE_4004	= 4004;
	public static final int  ERROR_CODE_4005	= 4005;
	public static final int  ERROR_CODE_4006	= 4006;
	public static final int  ERROR_CODE_4007	= 4007;
	public static final int  ERROR_CODE_4008	= 4008;
	public static final int  ERROR_CODE_4009	= 4009;
	public static final int  ERROR_CODE_4010	= 4010;
	
	/**
	 * 2 is listed in all three tables.
	 */
	public static final int  ERROR_CODE_2	= 2;

	
	public static final int  ERROR_CODE_6002	= 6002;
	public static final int  ERROR_CODE_6003	= 6003;
	
	public static final int  ERROR_CODE_6004	= 6004;
	public static final int  ERROR_CODE_6005	= 6005;
	public static final int  ERROR_CODE_6006	= 6006;

	/**
	 * 6002 to 6017 have no case in any switch here, so they resolve like 4011: the numbered
	 * unknown-exception text, or the caller's non-empty default.
	 */
	public static final int  ERROR_CODE_6007	= 6007;
	public static final int  ERROR_CODE_6008	= 6008;
	public static final int  ERROR_CODE_6009	= 6009;
	public static final int  ERROR_CODE_6010	= 6010;
	public static final int  ERROR_CODE_6011	= 6011;
	public static final int  ERROR_CODE_6012	= 6012;
	public static final int  ERROR_CODE_6013	= 6013;
	public static final int  ERROR_CODE_6014	= 6014;
	public static final int  ERROR_CODE_6015	= 6015;
	public static final int  ERROR_CODE_6016	= 6016;
	public static final int  ERROR_CODE_6017	= 6017;
	
	/**
	 * 4, 5 and 6 are listed in all three tables.
	 */
	public static final int  ERROR_CODE_4	= 4;
	public static final int  ERROR_CODE_5	= 5;
	public static final int  ERROR_CODE_6	= 6;

	
	/**
	 * Codes 9 to 31 in this block are listed in all three tables, while 34 to 38 have Chinese text
	 * only.
	 */
	public static final int  ERROR_CODE_9	= 9;
	public static final int  ERROR_CODE_11	= 11;
	public static final int  ERROR_CODE_17	= 17;
	public static final int  ERROR_CODE_18	= 18;
	public static final int  ERROR_CODE_19	= 19;
	public static final int  ERROR_CODE_20	= 20;
	public static final int  ERROR_CODE_22	= 22;
	public static final int  ERROR_CODE_23	= 23;
	public static final int  ERROR_CODE_25	= 25;
	public static final int  ERROR_CODE_26	= 26;
	public static final int  ERROR_CODE_27	= 27;
	public static final int  ERROR_CODE_28	= 28;
	public static final int  ERROR_CODE_29	= 29;
	public static final int  ERROR_CODE_30	= 30;
	public static final int  ERROR_CODE_31	= 31;
	public static final int  ERROR_CODE_34	= 34;
	public static final int  ERROR_CODE_35	= 35;
	public static final int  ERROR_CODE_36	= 36;
	public static final int  ERROR_CODE_37	= 37;
	public static final int  ERROR_CODE_38	= 38;




	
	
	/**
	 * Gets the error message.
	 * @param errorCode
	 *          the error code
	 * @return the error message
	 */
	public static String getErrorMessage(Context context,int errorCode) {
		String errorMessage = "";
		// The resource-backed cases are checked before the locale test. For code 5000 the result
		// is R.string.json_server_error, resolved for the current configuration whatever the
		// country, and no hard-coded table is consulted.
		switch (errorCode) {
			
			case ERROR_CODE_2000:
				// Context.getString resolves the id against the Context's current configuration
				// and returns a non-null String, or throws Resources.NotFoundException when no
				// value exists for the id.
				errorMessage = context.getString(R.string.json_error_no_return_value_error);
				break;
			case ERROR_CODE_3000:
				errorMessage = context.getString(R.string.json_checknet_nonet_to_reload);
				break;
			case ERROR_CODE_3001:
				errorMessage = context.getString(R.string.json_checknet_nonet);
				break;
			// 4004, 4005 and 4006 sit between values that have no case, such as 4003 and 4007.
			// Only these three of the 4000 range take a resource string.
			case ERROR_CODE_4004:
				errorMessage = context.getString(R.string.json_error_regist_delete_successd);
				break;
			case ERROR_CODE_4005:
				errorMessage = context.getString(R.string.json_suc_cancel_appointment);
				break;
			case ERROR_CODE_4006:
				errorMessage = context.getString(R.string.json_fail_cancel_appointment);
				break;
			case ERROR_CODE_5000:
				errorMessage = context.getString(R.string.json_server_error);
				break;
			case ERROR_CODE_5001:
				errorMessage = context.getString(R.string.json_null_information);
				break;
			
			default:{
				// Locale.getCountry gives the region code, or an empty string when the locale has
				// none. A plain zh locale therefore has country "", passes neither test below and
				// gets the English table. The context must be non-null, since it is dereferenced
				// here and in every resource case.
				String country = context.getResources().getConfiguration().locale.getCountry();
				// Only the region picks the table, not the language. An en_CN locale gets
				// simplified Chinese, and zh_SG gets English.
				if(country.equals("CN")){
					// The simplified table returns its own text for every code. An unlisted code
					// such as 5555 yields its Chinese unknown-exception words, a space, then 5555.
					errorMessage = getSimplifiedChineseMessage(context, errorCode,"");
				}else if(country.equals("HK")||country.equals("TW")){
					// Because the default passed is empty, the traditional table uses its own
					// fallback: for code 4011, its unknown-exception text followed by 4011.
					errorMessage = getTraditionalChineseMessage(context, errorCode,"");
				}else{
					// Any country other than CN, HK and TW lands here. With an empty default, code
					// 45 returns "unknown exception 45".
					errorMessage = getEnglishMessage(context,errorCode,"");
				}
				break;
			}
		}
		// Never null. Every resource case and every table branch returns a String, and with an
		// empty default the table defaults build text instead of returning the default.
		return errorMessage;
	}
	
	/**
	 * Gets the error message with default value.
	 * @param errorCode
	 *          the error code
	 * @param errorMessageDefault
	 *          the error message default
	 * @return the error message with default value
	 */
	public static String getErrorMessageWithDefault(Context context,
			int errorCode, String errorMessageDefault) {
		// The caller's default is the starting value. For a CN locale it is returned unchanged for
		// every code outside this switch. Outside CN it is replaced by the table text of a code the
		// table lists.
		String errorMessage = errorMessageDefault;
		// The eight resource-backed cases run first here too, so for them the caller's default is
		// dropped. Code 3001 returns the json_checknet_nonet string whatever default is passed.
		switch (errorCode) {
			
			case ERROR_CODE_2000:
				errorMessage = context.getString(R.string.json_error_no_return_value_error);
				break;
			case ERROR_CODE_3000:
				errorMessage = context.getString(R.string.json_checknet_nonet_to_reload);
				break;
			case ERROR_CODE_3001:
				errorMessage = context.getString(R.string.json_checknet_nonet);
				break;
			case ERROR_CODE_4004:
				errorMessage = context.getString(R.string.json_error_regist_delete_successd);
				break;
			case ERROR_CODE_4005:
				errorMessage = context.getString(R.string.json_suc_cancel_appointment);
				break;
			case ERROR_CODE_4006:
				errorMessage = context.getString(R.string.json_fail_cancel_appointment);
				break;
			case ERROR_CODE_5000:
				errorMessage = context.getString(R.string.json_server_error);
				break;
			case ERROR_CODE_5001:
				errorMessage = context.getString(R.string.json_null_information);
				break;
			
			default:{
				// Same country test as getErrorMessage. The context is dereferenced even when the
				// caller only gets the default back, so it must not be null.
				String country = context.getResources().getConfiguration().locale.getCountry();
				// Code 5, which the simplified table maps to a wrong user name or password
				// message, still returns the caller's default in a CN locale, while
				// getErrorMessage would return that table text. With an empty default, the CN
				// result is the empty string.
				if(country.equals("CN")){
					// simplified Chinese keeps the given default message
				}else if(country.equals("HK")||country.equals("TW")){
					// Outside CN these lookups return their own text, and an unknown code keeps
					// the caller's default.
					errorMessage = getTraditionalChineseMessage(context, errorCode,errorMessageDefault);
				}else{
					// The English default tests "".equals(default), so a null default with an
					// unmapped code returns null. An empty default makes this call behave like
					// getErrorMessage, e.g. 4011 gives "unknown exception 4011".
					errorMessage = getEnglishMessage(context,errorCode,errorMessageDefault);
				}
				break;
			}
		}
		
		// May be null when a null default is passed and the code matches neither the switch nor,
		// outside CN, the chosen table. In CN, any code outside the switch returns the default
		// exactly as given.
		return errorMessage;
	}

	/**
	 * 简体
	 * @param context
	 * @param errorCode
	 * @param errorMessageDefault
	 * @return
	 */
	public static String getSimplifiedChineseMessage(Context context,
			int errorCode, String errorMessageDefault) {
		String errorMessage = "unknown exception " + errorCode;
		// A single switch maps each listed code to a fixed literal. Codes with a named constant
		// use it and the rest use bare int literals; both match the same way, since case labels
		// compare values. Each value may appear in one case only, because a duplicate label does
		// not compile.
		switch (errorCode) {
		    // 0 gives "ok", the only success text in this table. The English table has no case for
		    // 0.
		    case ERROR_CODE_0:errorMessage="ok";break;
			case ERROR_CODE_1:errorMessage="未知的异常";break;
			case ERROR_CODE_2:errorMessage="账户已经被注册，请更换其他账户名称";break;
			// 3 has no named constant in this class, so it is matched by literal, as are 7, 8, 10
			// and the other unnamed codes. A constant added later with the same value would match
			// identically.
			case 3:errorMessage="账户非法，账户被禁止使用";break;
			case ERROR_CODE_4:errorMessage="账户不存在";break;
			case ERROR_CODE_5:errorMessage="用户名或密码错误";break;
			case ERROR_CODE_6:errorMessage="没有权限";break;
			case 7:errorMessage="命中脏字，昵称或者介绍中存在脏字，请检查和替换";break;
			case 8:errorMessage="邮箱已经被注册";break;
			case ERROR_CODE_9:errorMessage="解析Json出错";break;
			case 10:errorMessage="Email不对或不存在";break;
			case ERROR_CODE_11:errorMessage="数据不存在";break;
			case 12:errorMessage="没有获取到CDKey";break;
			case 13:errorMessage="注册移动设备失败";break;
			case 14:errorMessage="服务器注册信息不能通过验证";break;
			case 15:errorMessage="激活MediXInternal时，保存CDKey失败";break;
			case 16:errorMessage="更改订单状态失败";break;
			case ERROR_CODE_17:errorMessage="同步失败，同步已被锁住";break;
			case ERROR_CODE_18:errorMessage="同步失败，解析Json或更新数据库时发生异常";break;
			case ERROR_CODE_19:errorMessage="不是此用户的家庭成员";break;
			case ERROR_CODE_20:errorMessage="数据库异常";break;
			case 21:errorMessage="保存文件时发生异常";break;
			case ERROR_CODE_22:errorMessage="修改密码失败，旧密码不正确或数据库发生异常";break;
			case ERROR_CODE_23:errorMessage="修改密码失败，旧密码不能和新密码相同";break;
			case 24:errorMessage="不是此会员上传的图片";break;
			case ERROR_CODE_25:errorMessage="此手机号已注册，请直接登录";break;
			case ERROR_CODE_26:errorMessage="发送短信验证码失败";break;
			case ERROR_CODE_27:errorMessage="生成短信验证码失败";break;
			case ERROR_CODE_28:errorMessage="新增会员失败，可能是数据库异常或者此帐户已经存在";break;
			case ERROR_CODE_29:errorMessage="所请求的家庭成员不属于此会员";break;
			case ERROR_CODE_30:errorMessage="解析家庭成员ID失败";break;
			case ERROR_CODE_31:errorMessage="手机号未注册";break;
			case 32:errorMessage="不是此家庭成员的证件";break;
			case 33:errorMessage="此类别证件已存在";break;
			// Codes 34 to 59, and many from 90 to 139, relay replies from the appointment booking
			// service. Each is a fixed sentence held in this table, so the returned text never
			// includes wording sent by that service.
			case ERROR_CODE_34:errorMessage="取消预约失败，挂号池回复错误尚无法识别，属于未知异常";break;
			case ERROR_CODE_35:errorMessage="挂号池连接失败";break;
			case ERROR_CODE_36:errorMessage="挂号池回复错误：此排班已过了预约时间，不允许预约！";break;
			case ERROR_CODE_37:errorMessage="挂号池回复错误：预约日期错误";break;
			case ERROR_CODE_38:errorMessage="挂号池回复错误：预约来源错误！";break;
			case ERROR_CODE_39:errorMessage="挂号池回复错误：开发异常，没有此排班信息";break;
			case ERROR_CODE_40:errorMessage="挂号池回复错误：节点[请求头(Request)]不存在";break;
			case ERROR_CODE_41:errorMessage="挂号池回复错误：门诊排版标识不对";break;
			case ERROR_CODE_42:errorMessage="挂号池回复错误：号量已挂满或所挂医生不存在";break;
			case ERROR_CODE_43:errorMessage="挂号池回复错误：此卡号无效，可能是尚未创建的卡";break;
			// Limits quoted inside the texts are wording only; no code in this class checks them.
			// This covers the 2 bookings here and the 800 and 3000 characters under 65 and 67.
			case ERROR_CODE_44:errorMessage="挂号池回复错误：您当天预约同一家医疗机构同一个科室不能超过2次！";break;
			case ERROR_CODE_45:errorMessage="挂号池回复错误：排班信息不存在，不允许取消预约！";break;
			case ERROR_CODE_46:errorMessage="挂号池回复错误：预约状态为'已取消'，不允许取消预约！";break;
			case ERROR_CODE_47:errorMessage="挂号池回复错误：您已经预约了同一个排班，不能重复预约！";break;
			case ERROR_CODE_48:errorMessage="挂号池回复错误：此排班已开始，不允许取消预约！";break;
			case ERROR_CODE_49:errorMessage="提交预约失败，挂号池回复错误尚无法识别，属于未知异常";break;
			case ERROR_CODE_50:errorMessage="查无此订单";break;
			case ERROR_CODE_51:errorMessage="已经赠送过三个月基础套餐";break;
			case ERROR_CODE_52:errorMessage="挂号池回复错误：调用珠海市第二人民医院的服务出错了，请稍候再试或致电12580报障";break;
			case ERROR_CODE_53:errorMessage="挂号池回复错误：医院接口信息IP超越范围！请与维护人员联系！";break;
			case ERROR_CODE_54:errorMessage="挂号池回复错误：暂时无法连接该医院，请稍候再试，如问题仍然存在请致电12580报障！";break;
			case ERROR_CODE_55:errorMessage="验证诊疗卡失败，挂号池回复错误尚无法识别，属于未知异常";break;
			case ERROR_CODE_56:errorMessage="无效或被使用过的卡";break;
			case ERROR_CODE_57:errorMessage="挂号池回复错误：您状态为'黑名单'，不能进行预约！";break;
			case ERROR_CODE_58:errorMessage="挂号池回复错误：卡已存在，但姓名不相同，不允许预约！";break;
			case ERROR_CODE_59:errorMessage="挂号池回复错误：输入的姓名与持卡人姓名不符";break;
			case ERROR_CODE_60:errorMessage="服务商回复错误：不存在的创建人";break;
			case ERROR_CODE_61:errorMessage="服务商回复错误：提问者性别不符合标准";break;
			case ERROR_CODE_62:errorMessage="服务商回复错误：提问者年龄不符合标准";break;
			case ERROR_CODE_63:errorMessage="服务商回复错误：患者年龄不符合标准";break;
			case ERROR_CODE_64:errorMessage="服务商回复错误：患者年龄类型不符合标准";break;
			case ERROR_CODE_65:errorMessage="服务商回复错误：问题不能超过800个字符";break;
			case ERROR_CODE_66:errorMessage="服务商回复错误：问题不能为空";break;
			case ERROR_CODE_67:errorMessage="服务商回复错误：问题描述不能超过3000个字符";break;
			case ERROR_CODE_68:errorMessage="服务商回复错误：附件超过最大限制";break;
			case ERROR_CODE_69:errorMessage="服务商回复错误：附件格式不正确";break;
			case ERROR_CODE_70:errorMessage="服务商回复错误：读取附件文件失败";break;
			case ERROR_CODE_71:errorMessage="服务商回复错误：附大小超过限制";break;
			case ERROR_CODE_72:errorMessage="服务商回复错误：读取附件出现问题";break;
			case ERROR_CODE_73:errorMessage="用户尚未开通套餐服务";break;
			case ERROR_CODE_74:errorMessage="服务商回复错误：今日提问数量已超过上限5，请明日重试。";break;
			case ERROR_CODE_75:errorMessage="服务商回复错误无法识别，属未知的异常";break;
			// 76 to 89 report failures when a package is submitted to the service provider. 86 to
			// 88 have no constants and are matched by literal.
			case ERROR_CODE_76:errorMessage="提交套餐到服务商时，参数错误： 产品名称 不能为空";break;
			case ERROR_CODE_77:errorMessage="提交套餐到服务商时，参数错误： 姓名 不能为空";break;
			case ERROR_CODE_78:errorMessage="提交套餐到服务商时，参数错误： 证件类型 不能为空";break;
			case ERROR_CODE_79:errorMessage="提交套餐到服务商时，参数错误： 证件 不能为空";break;
			case ERROR_CODE_80:errorMessage="提交套餐到服务商时，参数错误： 用户名 不能为空";break;
			case ERROR_CODE_81:errorMessage="提交套餐到服务商时，参数错误： 手机号码 不能为空";break;
			case ERROR_CODE_82:errorMessage="提交套餐到服务商时，参数错误： 开始时间 不能为空";break;
			case ERROR_CODE_83:errorMessage="提交套餐到服务商时，参数错误： 到期时间 不能为空";break;
			case ERROR_CODE_84:errorMessage="提交套餐到服务商时，参数错误： 状态 不能为空";break;
			case ERROR_CODE_85:errorMessage="提交套餐到服务商时，参数错误： 推送者 不能为空";break;
			case 86:errorMessage="提交套餐到服务商时，参数错误： 项目名称 不能为空";break;
			case 87:errorMessage="提交套餐到服务商时，回复错误：不存在的创建人";break;
			case 88:errorMessage="提交套餐到服务商时，回复错误：未知错误信息";break;
			case ERROR_CODE_89:errorMessage="提交套餐到服务商时，发生未知的异常";break;
			case ERROR_CODE_90:errorMessage="挂号池回复错误：调用珠海市人民医院的服务出错了，请稍候再试或致电12580报障";break;
			case ERROR_CODE_91:errorMessage="挂号池回复错误：诊疗卡号未做登记，请检查诊疗卡是否正确！";break;
			case ERROR_CODE_92:errorMessage="挂号池回复错误：该排班已超过可预约时间(不能预约当天的排班)，请到医院现场挂号或预约其他排班！";break;
			case 93:errorMessage="每天申请邮件次数不能超出5次";break;
			case 94:errorMessage="修改密码失败：key失效或key错误，没有权限修改密码";break;
			case 95:errorMessage="挂号池回复错误：医院返回结果：无效卡或未登记的卡，请确认您输入的卡号和持卡人姓名是否正确！";break;
			case 96:errorMessage="挂号池回复错误：诊疗卡号未做登记，请检查诊疗卡是否正确！";break;
			case 97:errorMessage="挂号池回复错误：您的待诊预约已经超过6条，不能再预约了！";break;
			case 98:errorMessage="挂号池回复错误：预约失败,预约医生号已满";break;
			case 99:errorMessage="挂号池回复错误：您的卡状态为过期，不能进行预约！";break;
			case 100:errorMessage="挂号池回复错误：医院返回结果：卡持有人姓名与您录入的不一致，不能使用！";break;
			case 101:errorMessage="挂号池回复错误：诊疗卡号码不符,请核对";break;
			case 102:errorMessage="挂号池回复错误：排班状态为已过期，不允许预约！";break;
			case 103:errorMessage="绑定设备失败，不存在这种设备";break;
			case 104:errorMessage="绑定设备失败，我已绑定了此设备";break;
			case 105:errorMessage="绑定设备失败，设备已被其他用户绑定，请先解除绑定";break;
			case 106:errorMessage="解除设备绑定失败，我尚未绑定此设备";break;
			case 107:errorMessage="更新设备绑定失败，我尚未绑定此设备";break;
			case 108:errorMessage="发送邮件失败";break;
			case 109:errorMessage="邮箱未验证";break;
			case 110:errorMessage="邮箱已验证成功，无需重复验证";break;
			case ERROR_CODE_111:errorMessage="该任务已经完成";break;
			case 112:errorMessage="非Niji用户";break;
			case 113:errorMessage="未知的订单状态";break;
			case 114:errorMessage="订单没有商品清单";break;
			case 115:errorMessage="发货失败";break;
			case 116:errorMessage="更新订单状态时出错";break;
			case 117:errorMessage="未从支付网关查询到一致的交易信息";break;
			case 118:errorMessage="更新交易信息失败";break;
			case 119:errorMessage="订单不是虚似商品";break;
			case 120:errorMessage="订单已取消";break;
			case 121:errorMessage="未知支付网关";break;
			case 122:errorMessage="更新服务器交易信息与订单状态发生错误";break;
			case 123:errorMessage="挂号池回复错误：调用珠海市妇幼保健院的服务出错了，请稍候再试或致电12580报障";break;
			case 124:errorMessage="挂号池回复错误：解析WSDL失败，网络不通，请联系客服。";break;
			case 125:errorMessage="挂号池回复错误：新增预约失败，请联系12580客服进行处理";break;
			case 126: errorMessage="挂号池回复错误：该病人已预约同个医生就诊,不允许再重复预约! ";break;
			case 127: errorMessage="挂号池回复错误：该医生可预约数量已为0 ";break;
			case 128: errorMessage="挂号池回复错误：姓名不对,验证卡失败。";break;
			case 129: errorMessage="挂号池回复错误：等待医院排班缓存装载完成超时。";break;
			case 130: errorMessage="挂号池回复错误：当天不能预约。";break;
			case 131: errorMessage="挂号池回复错误：该病人预约日期跟号表的就诊日期不一致,请您重新选择！";break;
			case 132: errorMessage="挂号池回复错误：更新剩余可预约数，找不到对应的排班！";break;
			case 133: errorMessage="挂号池回复错误：查询可预约数出错,门诊排班号未找到排班信息。";break;
			case 134: errorMessage="挂号池回复错误：门诊排班标识不对。";break;
			case 135: errorMessage="挂号池回复错误：所选择的预约时段已全部预约完毕，请选择其它时段！";break;
			case 136: errorMessage="挂号池回复错误：您的预约卡缺少信息,无法自动登记，请补录信息后再预约。";break;
			case 137: errorMessage="挂号池回复错误：调用广东省中医院珠海医院的服务出错了，请稍候再试或致电12580报障。";break;
			case 138: errorMessage="挂号池回复错误：锁定号球出错。";break;
			case 139: errorMessage="挂号池回复错误：医生已停诊，请选择其他排班预约。";break;
			// From 140 on, the table continues in numeric order. Lookup does not depend on that
			// order, so a new case can go anywhere in the switch as long as its value is not
			// already used.
			case 140: errorMessage="不能删除代表“我”的家庭成员";break;
			case ERROR_CODE_141: errorMessage="受权码过期";break;
			case ERROR_CODE_142: errorMessage="openId与受权码获取的openId不匹配";break;
			case ERROR_CODE_143: errorMessage="受权码获取AppId与登录AppId不匹配";break;
			case ERROR_CODE_144: errorMessage="平台id错误";break;
			case ERROR_CODE_145: errorMessage="平台验证未知错误";break;
			case ERROR_CODE_146: errorMessage="注册类型错误";break;
			case 147: errorMessage="文件格式错误";break;
			case 148: errorMessage="生成混音出错";break;
			case 149: errorMessage="htm文件不存在";break;
			case 150: errorMessage="导入临时表异常";break;
			case 151: errorMessage="混音临时数据不存在";break;
			case 152: errorMessage="必须包含bbt音效";break;
			case 153: errorMessage="音效错误";break;
			case 154: errorMessage="混音已存在";break;
			case 155: errorMessage="混音ID错误";break;
			case 156: errorMessage="保存混音出错";break;
			case 157: errorMessage="bbt音效数量超出一个";break;
			case 158: errorMessage="音效总数量超出6个";break;
			case 159: errorMessage="不是此服务商的客户";break;
			case 160: errorMessage="此服务商的客户没有填写信息";break;
			case 161: errorMessage="不是客户买药记录";break;
			case 162: errorMessage="SQL操作失败";break;
			case 163: errorMessage="返回数据为空";break;
			case 164: errorMessage="此记录已删除";break;
			case 165: errorMessage="发送服务商随访短信失败";break;
			case 166: errorMessage="添加服务商随访短信失败";break;
			case 167: errorMessage="不是此服务商的客户买药记录";break;
			case 168: errorMessage="添加电话随访记录失败";break;
			case 169: errorMessage="获取服务商客户手机号时，发生异常，此用户尚未绑定手机号";break;
			case 170: errorMessage="已是此服务商的客户，请勿重复绑定";break;
			case 171: errorMessage="此客户已经绑定到其他服务商，无法再次绑定";break;
			case 172: errorMessage="客户账户邦定到服务商失败";break;
			case 173: errorMessage="不是有效的服务商ID";break;
			case 174: errorMessage="不是有效的ClientKey";break;
			case 175: errorMessage="混音配置数据不存在";break;
			case 176: errorMessage="此客户没有邦定服务商";break;
			case ERROR_CODE_178: errorMessage="会员日常任务ID错误";break;
			case 179: errorMessage="错误的睡眠详情ID";break;
			case ERROR_CODE_180: errorMessage="会员金币数量不足";break;
			case 181: errorMessage="订单不是未付款状态";break;
			case 182: errorMessage="收货地址错误";break;
			case 183: errorMessage="分享混音时，混音配置不能包含本地音频";break;
			case 184: errorMessage="不是该会员的音频";break;
			case 185: errorMessage="错误的论坛版块ID";break;
			case 186: errorMessage="会员已经关注此版块";break;
			case 187: errorMessage="会员未关注此版块";break;
			case 188: errorMessage="促销类型错误";break;
			case 189: errorMessage="错误的论坛帖子ID";break;
			case ERROR_CODE_190: errorMessage="错误的话题回复ID或该回复已被删除";break;
			case 191: errorMessage="论坛插入回复的图片失败";break;
			case 192: errorMessage="论坛插入贴子的图片失败";break;
			case 193: errorMessage="论坛插入贴子的音乐ID失败";break;
			case 194: errorMessage="论坛插入贴子的混音ID失败";break;
			case 195: errorMessage="不是该会员的贴子";break;
			case 196: errorMessage="已赞过此贴";break;
			case 197: errorMessage="上传文件大于10M";break;
			case 198: errorMessage="上传文件失败，请重新上传";break;
			case 199: errorMessage="插入贴子睡眠ID失败";break;
			case 200: errorMessage="创建睡眠评诂URL失败";break;
			case 201: errorMessage="没赞过次贴";break;
			case 202: errorMessage="错误的贴子混音资源ID";break;
			case 203: errorMessage="混音配置错误";break;
			case 204: errorMessage="购买混音失败";break;
			case 205: errorMessage="购买混音时，支付类型错误";break;
			case 206: errorMessage="已经购买过此混音";break;
			case 207: errorMessage="获取微信交易ID失败";break;
			case 208: errorMessage="获取微信访问令牌失败";break;
			case 209: errorMessage="获取微信AppId错误";break;
			case 210: errorMessage="创建微信支付 未知错误";break;
			case 211: errorMessage="未激上传音频功能";break;
			case 212: errorMessage="上传音频数量达到上限";break;
			case 213: errorMessage="QQ健康绑定失败，该帐号已绑定其它QQ号";break;
			case 214: errorMessage="金币卡无效";break;
			case 215: errorMessage="使用金币卡时，保存信息失败";break;
			case 216: errorMessage="金币卡已被使用";break;
			case 217: errorMessage="抽奖活动ID错误";break;
			case 218: errorMessage="抽奖活动次数限制";break;
			case 219: errorMessage="抽奖活动未开始";break;
			case 220: errorMessage="抽奖活动已结束";break;
			case 221: errorMessage="奖品ID错误";break;
			case 222: errorMessage="奖品已被使用";break;
			case 223: errorMessage="奖品已过期";break;
			case 224: errorMessage="优惠券ID错误";break;
			case 225: errorMessage="优惠券已被使用或已过期";break;
			case 226: errorMessage="没有管理员权限";break;
			// The {0} placeholder is returned as written. This method has no arguments to fill it,
			// so any substitution has to work on the returned String.
			case 227: errorMessage="被拉进黑名单，解封时间：{0}";break;
			case 228: errorMessage="已赞过此评论";break;
			case 229: errorMessage="没赞过此评论";break;
			case 230: errorMessage="已经举报过了";break;
			case 231: errorMessage="置顶话题数量超出上限，请取消一个";break;
			case 232: errorMessage="不是该会员的评论";break;
			case 233: errorMessage="推荐话题数量超出上限，请取消一个";break;
			case 234: errorMessage="不能屏蔽自已私信";break;
			case 235: errorMessage="不能私信自已";break;
			case 236: errorMessage="已被禁言";break;
			case 237: errorMessage="已被屏蔽私信";break;
			case 238: errorMessage="亲！只有经验值一级以上才能发评论，二级以上才能发帖子哦～";break;
			case 239: errorMessage="激活卡号或密码错误";break;
			// Holds two placeholders, {0} and {1}, which are also returned unfilled.
			case 240: errorMessage="激活{0}失败，该卡为{1}激活卡";break;
			case 241: errorMessage="恭喜您，激活成功了！Sorry，我没能帮您成功刷新后台，劳烦您重新登录一次来手动完成刷新";break;
			case 242: errorMessage="亲，您已激活过了！Sorry，我没能帮您成功刷新后台，劳烦您重新登录一次来手动完成刷新";break;
			case ERROR_CODE_243: errorMessage="话题已被删除";break;
			case 244: errorMessage="该期没到发布时间";break;
			case 245: errorMessage="该期没有精选音乐";break;
			case 246: errorMessage="无精选分类";break;
			case 247: errorMessage="该分类无精选音乐";break;
			case 248: errorMessage="排行无精选音乐";break;
			case 249: errorMessage="已收藏该精选音乐";break;
			case 250: errorMessage="已错误精选音乐ID";break;
			
			case 251: errorMessage="帐号已绑定";break;
			case 252: errorMessage="帐号未绑定";break;
			
			// 10001 to 10053 report invalid request parameters. Numbers in their text, such as 200
			// for page or 4 to 25 characters for a title, are wording only and are not checked
			// here.
			case ERROR_CODE_10001: errorMessage="id不在正确的范围之内";break;
			case ERROR_CODE_10002: errorMessage="count不在正确的范围之内";break;
			case ERROR_CODE_10003: errorMessage="page不在正确的范围之内，最大不超过200";break;
			case ERROR_CODE_10004: errorMessage="gender参数错误，m：男、f：女";break;
			case 10005: errorMessage="words参数错误，字符串不能为空";break;
			case ERROR_CODE_10006: errorMessage="不是正确的Email";break;
			case ERROR_CODE_10007: errorMessage="不是正确的IP";break;
			case ERROR_CODE_10008: errorMessage="参数不能为空";break;
			case 10009: errorMessage="machineCode不正确";break;
			case 10010: errorMessage="不是该会员的订单";break;
			case 10011: errorMessage="订单中没有产品MediXInternalCDKey";break;
			case 10012: errorMessage="订单不是已付款状态";break;
			case 10013: errorMessage="CDKey 无效";break;
			case 10014: errorMessage="激活卡无效";break;
			case 10015: errorMessage="激活卡被使用的次数已经达到上限";break;
			case 10016: errorMessage="使用激活卡激活时，保存激活信息失败";break;
			case ERROR_CODE_10017: errorMessage="手机号码格式不正确";break;
			case ERROR_CODE_10018: errorMessage="此手机号请求激活码过于频繁";break;
			case ERROR_CODE_10019: errorMessage="此IP请求激活码过于频繁";break;
			case ERROR_CODE_10020: errorMessage="短信验证码错误";break;
			case ERROR_CODE_10021: errorMessage="短信验证码过期";break;
			case ERROR_CODE_10022: errorMessage="密码格式不正确";break;
			case ERROR_CODE_10023: errorMessage="不是正确的短信验证码类型";break;
			case 10024: errorMessage="用户名格式不正确";break;
			case ERROR_CODE_10025: errorMessage="证件信息类型错误";break;
			case ERROR_CODE_10026: errorMessage="医院id不能为空";break;
			case ERROR_CODE_10027: errorMessage="提交预约挂号到挂号池时，预约订单来源参数不正确";break;
			case ERROR_CODE_10028: errorMessage="排班Id不能为空";break;
			case ERROR_CODE_10029: errorMessage="用户家庭成员证件卡号不能为空";break;
			case ERROR_CODE_10030: errorMessage="真实姓名不能为空";break;
			case ERROR_CODE_10031: errorMessage="用户尚未绑定手机号";break;
			case 10032: errorMessage="提交销售订单时，收货地址中电话号码、手机号码必须填一项";break;
			case ERROR_CODE_10033: errorMessage="无效的身份证号码";break;
			case ERROR_CODE_10034: errorMessage="无效的社保卡号码";break;
			case ERROR_CODE_10035: errorMessage="无效的市民卡号码";break;
			case 10036: errorMessage="无效的重置密码key";break;
			case ERROR_CODE_10037: errorMessage="用户已激活骨传导功能，无需重复激活";break;
			case 10038: errorMessage="设备型号无效";break;
			case 10039: errorMessage="设备序列号无效";break;
			case ERROR_CODE_10040: errorMessage="AppId无效";break;
			case ERROR_CODE_10041: errorMessage="用户已激活，无需重复激活";break;
			case 10042: errorMessage="获取广告信息时，参数ad_id（广告ID）错误";break;
			case 10043: errorMessage="获取广告信息时，参数device_resolution（设备分辨率）错误";break;
			case 10044: errorMessage="服务商搜索客户买药记录时，输入参数记录类型错误";break;
			case 10045: errorMessage="接口已关闭";break;
			case 10046: errorMessage="不能拉黑自己";break;
			case 10047: errorMessage="帖子标题长度错误，长度为4-25个字符之间";break;
			case 10048: errorMessage="帖子内容长度超出3000个字符";break;
			case 10049: errorMessage="帖子图片超过9张";break;
			case 10050: errorMessage="帖子回复内容长度超出200个字符";break;
			case 10051: errorMessage="帖子回复图片超过4张";break;
			case 10052: errorMessage="子回复内容长度超出100个字符";break;
			case 10053: errorMessage="卡号输入有误";break;

			// 20001 and 20002 have no named constants and appear only in the two Chinese tables.
			// The English table has no entry for them.
			case 20001: errorMessage="挂号池回复错误：所选择的预约已取消,无法再取消预约！";break;
			case 20002: errorMessage="挂号池回复错误：您当天在同一医疗机构的预约不能超过3个！";break;
			// Unlike the traditional and English defaults, this branch always builds its own text:
			// the Chinese unknown-exception words, a space and the code. So getErrorMessage in CN
			// turns 4011 into that text ending in 4011.
			default:
				errorMessage="未知的异常 "+errorCode;break;
		}
		// Non-null for every input, since each branch assigns a literal or a built String.
		return errorMessage;
	}

	/**
	 * 繁体
	 * @param context
	 * @param errorCode
	 * @param errorMessageDefault
	 * @return
	 */
	public static String getTraditionalChineseMessage(Context context,
			int errorCode, String errorMessageDefault) {
		String errorMessage = "unknown exception " + errorCode;
		// Has a case for the same codes as the simplified table, with traditional-character text.
		// A code added to one table needs a matching case in the other, or HK and TW users see the
		// fallback where CN users see a message.
		switch (errorCode) {
		  // 0 gives "ok" here, as in the simplified table.
		  case ERROR_CODE_0:errorMessage="ok";break;
			case ERROR_CODE_1:errorMessage="未知的異常";break;
			case ERROR_CODE_2:errorMessage="賬戶已經被註冊，請更換其他賬戶名稱";break;
			case 3:errorMessage="賬戶非法，賬戶被禁止使用";break;
			case ERROR_CODE_4:errorMessage="賬戶不存在";break;
			case ERROR_CODE_5:errorMessage="用戶名或密碼錯誤";break;
			case ERROR_CODE_6:errorMessage="沒有權限";break;
			case 7:errorMessage="命中髒字，昵稱或者介紹中存在髒字，請檢查和替換";break;
			case 8:errorMessage="郵箱已經被註冊";break;
			case ERROR_CODE_9:errorMessage="解析Json出錯";break;
			case 10:errorMessage="Email不對或不存在";break;
			case ERROR_CODE_11:errorMessage="數據不存在";break;
			case 12:errorMessage="沒有獲取到CDKey";break;
			case 13:errorMessage="註冊移動設備失敗";break;
			case 14:errorMessage="服務器註冊信息不能通過驗證";break;
			case 15:errorMessage="激活MediXInternal時，保存CDKey失敗";break;
			case 16:errorMessage="更改訂單狀態失敗";break;
			case ERROR_CODE_17:errorMessage="同步失敗，同步已被鎖住";break;
			case ERROR_CODE_18:errorMessage="同步失敗，解析Json或更新數據庫時發生異常";break;
			case ERROR_CODE_19:errorMessage="不是此用戶的家庭成員";break;
			case ERROR_CODE_20:errorMessage="數據庫異常";break;
			case 21:errorMessage="保存文件時發生異常";break;
			case ERROR_CODE_22:errorMessage="修改密碼失敗，舊密碼不正確或數據庫發生異常";break;
			case ERROR_CODE_23:errorMessage="修改密碼失敗，舊密碼不能和新密碼相同";break;
			case 24:errorMessage="不是此會員上傳的圖片";break;
			case ERROR_CODE_25:errorMessage="此手機號已註冊，請直接登錄";break;
			case ERROR_CODE_26:errorMessage="發送短訊驗證碼失敗";break;
			case ERROR_CODE_27:errorMessage="生成短訊驗證碼失敗";break;
			case ERROR_CODE_28:errorMessage="新增會員失敗，可能是數據庫異常或者此帳戶已經存在";break;
			case ERROR_CODE_29:errorMessage="所請求的家庭成員不屬於此會員";break;
			case ERROR_CODE_30:errorMessage="解析家庭成員ID失敗";break;
			case ERROR_CODE_31:errorMessage="手機號未註冊";break;
			case 32:errorMessage="不是此家庭成員的證件";break;
			case 33:errorMessage="此類別證件已存在";break;
			case ERROR_CODE_34:errorMessage="取消預約失敗，挂號池回復錯誤尚無法識別，屬於未知異常";break;
			case ERROR_CODE_35:errorMessage="挂號池連接失敗";break;
			case ERROR_CODE_36:errorMessage="挂號池回復錯誤：此排班已過了預約時間，不允許預約！";break;
			case ERROR_CODE_37:errorMessage="挂號池回復錯誤：預約日期錯誤";break;
			case ERROR_CODE_38:errorMessage="挂號池回復錯誤：預約來源錯誤！";break;
			case ERROR_CODE_39:errorMessage="挂號池回復錯誤：開發異常，沒有此排班信息";break;
			case ERROR_CODE_40:errorMessage="挂號池回復錯誤：節點[請求頭(Request)]不存在";break;
			case ERROR_CODE_41:errorMessage="挂號池回復錯誤：門診排版標識不對";break;
			case ERROR_CODE_42:errorMessage="挂號池回復錯誤：號量已掛滿或所掛醫生不存在";break;
			case ERROR_CODE_43:errorMessage="挂號池回復錯誤：此卡號無效，可能是尚未創建的卡";break;
			case ERROR_CODE_44:errorMessage="挂號池回復錯誤：您當天預約同一家醫療機構同一個科室不能超過2次！";break;
			case ERROR_CODE_45:errorMessage="挂號池回復錯誤：排班信息不存在，不允許取消預約！";break;
			case ERROR_CODE_46:errorMessage="挂號池回復錯誤：預約狀態為'已取消'，不允許取消預約！";break;
			case ERROR_CODE_47:errorMessage="挂號池回復錯誤：您已經預約了同一個排班，不能重複預約！";break;
			case ERROR_CODE_48:errorMessage="挂號池回復錯誤：此排班已開始，不允許取消預約！";break;
			case ERROR_CODE_49:errorMessage="提交預約失敗，掛號池回復錯誤尚無法識別，屬於未知異常";break;
			case ERROR_CODE_50:errorMessage="查無此訂單";break;
			case ERROR_CODE_51:errorMessage="已經贈送過三個月基礎套餐";break;
			case ERROR_CODE_52:errorMessage="挂號池回復錯誤：調用珠海市第二人民醫院的服務出錯了，請稍候再試或致電12580報障";break;
			case ERROR_CODE_53:errorMessage="挂號池回復錯誤：醫院接口信息IP超越範圍！請與維護人員聯繫！";break;
			case ERROR_CODE_54:errorMessage="挂號池回復錯誤：暫時無法連接該醫院，請稍候再試，如問題仍然存在請致電12580報障！";break;
			case ERROR_CODE_55:errorMessage="驗證診療卡失敗，挂號池回復錯誤尚無法識別，屬於未知異常";break;
			case ERROR_CODE_56:errorMessage="無效或被使用過的卡";break;
			case ERROR_CODE_57:errorMessage="挂號池回復錯誤：您狀態為'黑名單'，不能進行預約！";break;
			case ERROR_CODE_58:errorMessage="挂號池回復錯誤：卡已存在，但姓名不相同，不允許預約！";break;
			case ERROR_CODE_59:errorMessage="挂號池回復錯誤：輸入的姓名與持卡人姓名不符";break;
			case ERROR_CODE_60:errorMessage="服務商回復錯誤：不存在的創建人";break;
			case ERROR_CODE_61:errorMessage="服務商回復錯誤：提問者性別不符合標準";break;
			case ERROR_CODE_62:errorMessage="服務商回復錯誤：提問者年齡不符合標準";break;
			case ERROR_CODE_63:errorMessage="服務商回復錯誤：患者年齡不符合標準";break;
			case ERROR_CODE_64:errorMessage="服務商回復錯誤：患者年齡類型不符合標準";break;
			case ERROR_CODE_65:errorMessage="服務商回復錯誤：問題不能超過800個字符";break;
			case ERROR_CODE_66:errorMessage="服務商回復錯誤：問題不能為空";break;
			case ERROR_CODE_67:errorMessage="服務商回復錯誤：問題描述不能超過3000個字符";break;
			case ERROR_CODE_68:errorMessage="服務商回復錯誤：附件超過最大限制";break;
			case ERROR_CODE_69:errorMessage="服務商回復錯誤：附件格式不正確";break;
			case ERROR_CODE_70:errorMessage="服務商回復錯誤：讀取附件文件失敗";break;
			case ERROR_CODE_71:errorMessage="服務商回復錯誤：附大小超過限制";break;
			case ERROR_CODE_72:errorMessage="服務商回復錯誤：讀取附件出現問題";break;
			case ERROR_CODE_73:errorMessage="用戶尚未開通套餐服務";break;
			case ERROR_CODE_74:errorMessage="服務商回復錯誤：今日提問數量已超過上限5，請明日重試。";break;
			case ERROR_CODE_75:errorMessage="服務商回復錯誤無法識別，屬未知的異常";break;
			case ERROR_CODE_76:errorMessage="提交套餐到服務商時，參數錯誤： 產品名稱 不能為空";break;
			case ERROR_CODE_77:errorMessage="提交套餐到服務商時，參數錯誤： 姓名 不能為空";break;
			case ERROR_CODE_78:errorMessage="提交套餐到服務商時，參數錯誤： 證件類型 不能為空";break;
			case ERROR_CODE_79:errorMessage="提交套餐到服務商時，參數錯誤： 證件 不能為空";break;
			case ERROR_CODE_80:errorMessage="提交套餐到服務商時，參數錯誤： 用戶名 不能為空";break;
			case ERROR_CODE_81:errorMessage="提交套餐到服務商時，參數錯誤： 手機號碼 不能為空";break;
			case ERROR_CODE_82:errorMessage="提交套餐到服務商時，參數錯誤： 開始時間 不能為空";break;
			case ERROR_CODE_83:errorMessage="提交套餐到服務商時，參數錯誤： 到期時間 不能為空";break;
			case ERROR_CODE_84:errorMessage="提交套餐到服務商時，參數錯誤： 狀態 不能為空";break;
			case ERROR_CODE_85:errorMessage="提交套餐到服務商時，參數錯誤： 推送者 不能為空";break;
			case 86:errorMessage="提交套餐到服務商時，參數錯誤： 項目名稱 不能為空";break;
			case 87:errorMessage="提交套餐到服務商時，回復錯誤：不存在的創建人";break;
			case 88:errorMessage="提交套餐到服務商時，回復錯誤：未知錯誤信息";break;
			case ERROR_CODE_89:errorMessage="提交套餐到服務商時，發生未知的異常";break;
			case ERROR_CODE_90:errorMessage="挂號池回復錯誤：調用珠海市人民醫院的服務出錯了，請稍候再試或致電12580報障";break;
			case ERROR_CODE_91:errorMessage="挂號池回復錯誤：診療卡號未做登記，請檢查診療卡是否正確！";break;
			case ERROR_CODE_92:errorMessage="挂號池回復錯誤：該排班已超過可預約時間(不能預約當天的排班)，請到醫院現場挂號或預約其他排班！";break;
			case 93:errorMessage="每天申請郵件次數不能超出5次";break;
			case 94:errorMessage="修改密碼失敗：key失效或key錯誤，沒有權限修改密碼";break;
			case 95:errorMessage="挂號池回復錯誤：醫院返回結果：無效卡或未登記的卡，請確認您輸入的卡號和持卡人姓名是否正確！";break;
			case 96:errorMessage="挂號池回復錯誤：診療卡號未做登記，請檢查診療卡是否正確！";break;
			case 97:errorMessage="挂號池回復錯誤：您的待診預約已經超過6條，不能再預約了！";break;
			case 98:errorMessage="挂號池回復錯誤：預約失敗,預約醫生號已滿";break;
			case 99:errorMessage="挂號池回復錯誤：您的卡狀態為過期，不能進行預約！";break;
			case 100:errorMessage="挂號池回復錯誤：醫院返回結果：卡持有人姓名與您錄入的不一致，不能使用！";break;
			case 101:errorMessage="挂号池回复错误：诊疗卡号码不符,请核对";break;
			case 102:errorMessage="挂號池回復錯誤：排班狀態為已過期，不允許預約！";break;
			case 103:errorMessage="綁定設備失敗，不存在這種設備";break;
			case 104:errorMessage="綁定設備失敗，我已綁定了此設備";break;
			case 105:errorMessage="綁定設備失敗，設備已被其他用戶綁定，請先解除綁定";break;
			case 106:errorMessage="解除設備綁定失敗，我尚未綁定此設備";break;
			case 107:errorMessage="更新設備綁定失敗，我尚未綁定此設備";break;
			case 108:errorMessage="發送郵件失敗";break;
			case 109:errorMessage="郵箱未驗證";break;
			case 110:errorMessage="郵箱已驗證成功，無需重複驗證";break;
			case ERROR_CODE_111:errorMessage="該任務已經完成";break;
			case 112:errorMessage="非Niji用戶";break;
			case 113:errorMessage="未知的訂單狀態";break;
			case 114:errorMessage="訂單沒有商品清單";break;
			case 115:errorMessage="發貨失敗";break;
			case 116:errorMessage="更新訂單狀態時出錯";break;
			case 117:errorMessage="未從支付網關查詢到一致的交易信息";break;
			case 118:errorMessage="更新交易信息失敗";break;
			case 119:errorMessage="訂單不是虛似商品";break;
			case 120:errorMessage="訂單已取消";break;
			case 121:errorMessage="未知支付網關";break;
			case 122:errorMessage="更新服務器交易信息與訂單狀態發生錯誤";break;
			case 123:errorMessage="挂號池回復錯誤：調用珠海市婦幼保健院的服務出錯了，請稍候再試或致電12580報障";break;
			case 124:errorMessage="挂號池回復錯誤：解析WSDL失敗，網絡不通，請聯繫客服。";break;
			case 125:errorMessage="挂號池回復錯誤：新增預約失敗，請聯繫12580客服進行處理";break;
			case 126: errorMessage="挂號池回復錯誤：該病人已預約同個醫生就診,不允許再重複預約! ";break;
			case 127: errorMessage="挂號池回復錯誤：該醫生可預約數量已為0 ";break;
			case 128: errorMessage="挂號池回復錯誤：姓名不對,驗證卡失敗。";break;
			case 129: errorMessage="挂號池回復錯誤：等待醫院排班緩存裝載完成超時。";break;
			case 130: errorMessage="挂號池回復錯誤：當天不能預約。";break;
			case 131: errorMessage="挂號池回復錯誤：該病人預約日期跟號表的就診日期不一致,請您重新選擇！";break;
			case 132: errorMessage="挂號池回復錯誤：更新剩餘可預約數，找不到對應的排班！";break;
			case 133: errorMessage="挂號池回復錯誤：查詢可預約數出錯,門診排班號未找到排班信息。";break;
			case 134: errorMessage="挂號池回復錯誤：門診排班標識不對。";break;
			case 135: errorMessage="挂號池回復錯誤：所選擇的預約時段已全部預約完畢，請選擇其它時段！";break;
			case 136: errorMessage="挂號池回復錯誤：您的預約卡缺少信息,無法自動登記，請補錄信息後再預約。";break;
			case 137: errorMessage="挂號池回復錯誤：調用廣東省中醫院珠海醫院的服務出錯了，請稍候再試或致電12580報障。。";break;
			case 138: errorMessage="挂號池回復錯誤：鎖定號球出錯。";break;
			case 139: errorMessage="掛號池回復錯誤：醫生已停診，請選擇其他排班預約。";break;
			case 140: errorMessage="不能刪除代表「我」的家庭成員";break;
			case ERROR_CODE_141: errorMessage="受權碼過期";break;
			case ERROR_CODE_142: errorMessage="openId與受權碼獲取的openId不匹配";break;
			case ERROR_CODE_143: errorMessage="受權碼獲取AppId與登錄AppId不匹配";break;
			case ERROR_CODE_144: errorMessage="平台id錯誤";break;
			case ERROR_CODE_145: errorMessage="平台驗證未知錯誤";break;
			case ERROR_CODE_146: errorMessage="註冊類型錯誤";break;
			case 147: errorMessage="文件格式錯誤";break;
			case 148: errorMessage="生成混音出錯";break;
			case 149: errorMessage="htm文件不存在";break;
			case 150: errorMessage="導入臨時表異常";break;
			case 151: errorMessage="混音臨時數據不存在";break;
			case 152: errorMessage="必須包含bbt音效";break;
			case 153: errorMessage="音效錯誤";break;
			case 154: errorMessage="混音已存在";break;
			case 155: errorMessage="混音ID錯誤";break;
			case 156: errorMessage="保存混音出錯";break;
			case 157: errorMessage="bbt音效數量超出一個";break;
			case 158: errorMessage="音效總數量超出6個";break;
			case 159: errorMessage="不是此服務商的客戶";break;
			case 160: errorMessage="此服務商的客戶沒有填寫信息";break;
			case 161: errorMessage="不是客戶買藥記錄";break;
			case 162: errorMessage="SQL操作失敗";break;
			case 163: errorMessage="返回數據為空";break;
			case 164: errorMessage="此記錄已刪除";break;
			case 165: errorMessage="發送服務商隨訪短訊失敗";break;
			case 166: errorMessage="添加服務商隨訪短訊失敗";break;
			case 167: errorMessage="不是此服務商的客戶買藥記錄";break;
			case 168: errorMessage="添加電話隨訪記錄失敗";break;
			case 169: errorMessage="獲取服務商客戶手機號時，發生異常，此用戶尚未綁定手機號";break;
			case 170: errorMessage="已是此服務商的客戶，請勿重複綁定";break;
			case 171: errorMessage="此客戶已經綁定到其他服務商，無法再次綁定";break;
			case 172: errorMessage="客戶賬戶邦定到服務商失敗";break;
			case 173: errorMessage="不是有效的服務商ID";break;
			case 174: errorMessage="不是有效的ClientKey";break;
			case 175: errorMessage="混音配置數據不存在";break;
			case 176: errorMessage="此客戶沒有邦定服務商";break;
			case ERROR_CODE_178: errorMessage="會員日常任務ID錯誤";break;
			case 179: errorMessage="錯誤的睡眠詳情ID";break;
			case ERROR_CODE_180: errorMessage="會員金幣數量不足";break;
			case 181: errorMessage="訂單不是未付款狀態";break;
			case 182: errorMessage="收貨地址錯誤";break;
			case 183: errorMessage="分享混音時，混音配置不能包含本地音頻";break;
			case 184: errorMessage="不是該會員的音頻";break;
			case 185: errorMessage="錯誤的論壇版塊ID";break;
			case 186: errorMessage="會員已經關注此版塊";break;
			case 187: errorMessage="會員未關注此版塊";break;
			case 188: errorMessage="促銷類型錯誤";break;
			case 189: errorMessage="錯誤的論壇帖子ID";break;
			case ERROR_CODE_190: errorMessage="錯誤的話題回復ID或該回復已被刪除";break;
			case 191: errorMessage="論壇插入回復的圖片失敗";break;
			case 192: errorMessage="論壇插入貼子的圖片失敗";break;
			case 193: errorMessage="論壇插入貼子的音樂ID失敗";break;
			case 194: errorMessage="論壇插入貼子的混音ID失敗";break;
			case 195: errorMessage="不是該會員的貼子";break;
			case 196: errorMessage="已贊過此貼";break;
			case 197: errorMessage="上傳文件大於10M";break;
			case 198: errorMessage="上傳文件失敗，請重新上傳";break;
			case 199: errorMessage="插入貼子睡眠ID失敗";break;
			case 200: errorMessage="創建睡眠評詁URL失敗";break;
			case 201: errorMessage="沒贊過次貼";break;
			case 202: errorMessage="錯誤的貼子混音資源ID";break;
			case 203: errorMessage="混音配置錯誤";break;
			case 204: errorMessage="購買混音失敗";break;
			case 205: errorMessage="購買混音時，支付類型錯誤";break;
			case 206: errorMessage="已經購買過此混音";break;
			case 207: errorMessage="獲取微信交易ID失敗";break;
			case 208: errorMessage="獲取微信訪問令牌失敗";break;
			case 209: errorMessage="獲取微信AppId錯誤";break;
			case 210: errorMessage="創建微信支付 未知錯誤";break;
			case 211: errorMessage="未激上傳音頻功能";break;
			case 212: errorMessage="上傳音頻數量達到上限";break;
			case 213: errorMessage="QQ健康綁定失敗，該帳號已綁定其它QQ號";break;
			case 214: errorMessage="金幣卡無效";break;
			case 215: errorMessage="使用金幣卡時，保存信息失敗";break;
			case 216: errorMessage="金幣卡已被使用";break;
			case 217: errorMessage="抽獎活動ID錯誤";break;
			case 218: errorMessage="抽獎活動次數限制";break;
			case 219: errorMessage="抽獎活動未開始";break;
			case 220: errorMessage="抽獎活動已結束";break;
			case 221: errorMessage="獎品ID錯誤";break;
			case 222: errorMessage="獎品已被使用";break;
			case 223: errorMessage="獎品已過期";break;
			case 224: errorMessage="優惠券ID錯誤";break;
			case 225: errorMessage="優惠券已被使用或已過期";break;
			case 226: errorMessage="沒有管理員權限";break;
			// As in the simplified table, {0} is returned unfilled.
			case 227: errorMessage="被拉進黑名單，解封時間：{0}";break;
			case 228: errorMessage="已贊過此評論";break;
			case 229: errorMessage="沒贊過此評論";break;
			case 230: errorMessage="已經舉報過了";break;
			case 231: errorMessage="置頂話題數量超出上限，請取消一個";break;
			case 232: errorMessage="不是該會員的評論";break;
			case 233: errorMessage="推薦話題數量超出上限，請取消一個";break;
			case 234: errorMessage="不能屏蔽自已私信";break;
			case 235: errorMessage="不能私信自已";break;
			case 236: errorMessage="已被禁言";break;
			case 237: errorMessage="已被屏蔽私信";break;
			case 238: errorMessage="親！只有經驗值一級以上才能發評論，二級以上才能發帖子哦～";break;
			case 239: errorMessage="激活卡號或密碼錯誤";break;
			// {0} and {1} stay in the returned text.
			case 240: errorMessage="激活{0}失敗，該卡為{1}激活卡";break;
			case 241: errorMessage="恭喜您，激活成功了！Sorry，我沒能幫您成功刷新後台，勞煩您重新登錄一次來手動完成刷新";break;
			case 242: errorMessage="親，您已激活過了！Sorry，我沒能幫您成功刷新後台，勞煩您重新登錄一次來手動完成刷新";break;
			case ERROR_CODE_243: errorMessage="話題已被刪除";break;
			case 244: errorMessage="該期沒到發佈時間";break;
			case 245: errorMessage="該期沒有精選音樂";break;
			case 246: errorMessage="無精選分類";break;
			case 247: errorMessage="該分類無精選音樂";break;
			case 248: errorMessage="排行無精選音樂";break;
			case 249: errorMessage="已收藏該精選音樂";break;
			case 250: errorMessage="已錯誤精選音樂ID";break;
				
			case 251: errorMessage="帳號已綁定";break;
			case 252: errorMessage="帳號未綁定";break;
			
			
			// 10001 to 10053 mirror the simplified table's parameter-error group code for code.
			case ERROR_CODE_10001: errorMessage="不在正確的範圍之內";break;
			case ERROR_CODE_10002: errorMessage="不在正確的範圍之內";break;
			case ERROR_CODE_10003: errorMessage="page不在正確的範圍之內，最大不超過200";break;
			case ERROR_CODE_10004: errorMessage="gender參數錯誤，m：男、f：女";break;
			case 10005: errorMessage="words參數錯誤，字符串不能為空";break;
			case ERROR_CODE_10006: errorMessage="不是正確的Email";break;
			case ERROR_CODE_10007: errorMessage="不是正確的IP";break;
			case ERROR_CODE_10008: errorMessage="參數不能為空";break;
			case 10009: errorMessage="machineCode不正確";break;
			case 10010: errorMessage="不是該會員的訂單";break;
			case 10011: errorMessage="訂單中沒有產品MediXInternalCDKey";break;
			case 10012: errorMessage="訂單不是已付款狀態";break;
			case 10013: errorMessage="CDKey 無效";break;
			case 10014: errorMessage="激活卡無效";break;
			case 10015: errorMessage="激活卡被使用的次數已經達到上限";break;
			case 10016: errorMessage="使用激活卡激活時，保存激活信息失敗";break;
			case ERROR_CODE_10017: errorMessage="手機號碼格式不正確";break;
			case ERROR_CODE_10018: errorMessage="此手機號請求激活碼過於頻繁";break;
			case ERROR_CODE_10019: errorMessage="此IP請求激活碼過於頻繁";break;
			case ERROR_CODE_10020: errorMessage="短訊驗證碼錯誤";break;
			case ERROR_CODE_10021: errorMessage="短訊驗證碼過期";break;
			case ERROR_CODE_10022: errorMessage="密碼格式不正確";break;
			case ERROR_CODE_10023: errorMessage="不是正確的短訊驗證碼類型";break;
			case 10024: errorMessage="用戶名格式不正確";break;
			case ERROR_CODE_10025: errorMessage="證件信息類型錯誤";break;
			case ERROR_CODE_10026: errorMessage="醫院id不能為空";break;
			case ERROR_CODE_10027: errorMessage="提交預約挂號到挂號池時，預約訂單來源參數不正確";break;
			case ERROR_CODE_10028: errorMessage="排班Id不能為空";break;
			case ERROR_CODE_10029: errorMessage="用戶家庭成員證件卡號不能為空";break;
			case ERROR_CODE_10030: errorMessage="真實姓名不能為空";break;
			case ERROR_CODE_10031: errorMessage="用戶尚未綁定手機號";break;
			case 10032: errorMessage="提交销售订单时，收货地址中电话号码、手机号码必须填一项";break;
			case ERROR_CODE_10033: errorMessage="無效的身份證號碼";break;
			case ERROR_CODE_10034: errorMessage="無效的社保卡號碼";break;
			case ERROR_CODE_10035: errorMessage="無效的市民卡號碼";break;
			case 10036: errorMessage="無效的重置密碼key";break;
			case ERROR_CODE_10037: errorMessage="用戶已激活骨傳導功能，無需重複激活";break;
			case 10038: errorMessage="設備型號無效";break;
			case 10039: errorMessage="設備序列號無效";break;
			case ERROR_CODE_10040: errorMessage="AppId無效";break;
			case ERROR_CODE_10041: errorMessage="用戶已激活，無需重複激活";break;
			case 10042: errorMessage="獲取廣告信息時，參數ad_id（廣告ID）錯誤";break;
			case 10043: errorMessage="獲取廣告信息時，參數device_resolution（設備分辨率）錯誤";break;
			case 10044: errorMessage="服務商搜索客戶買藥記錄時，輸入參數記錄類型錯誤";break;
			case 10045: errorMessage="接口已關閉";break;
			case 10046: errorMessage="不能拉黑自己";break;
			case 10047: errorMessage="帖子標題長度錯誤，長度為4-25個字符之間";break;
			case 10048: errorMessage="帖子內容長度超出3000個字符";break;
			case 10049: errorMessage="帖子圖片超過9張";break;
			case 10050: errorMessage="帖子回復內容長度超出200個字符";break;
			case 10051: errorMessage="帖子回復圖片超過4張";break;
			case 10052: errorMessage="子回復內容長度超出100個字符";break;
			case 10053: errorMessage="卡號輸入有誤";break;

			// 20001 and 20002 close the table, and any other code falls to the default branch
			// below.
			case 20001: errorMessage="挂號池回復錯誤：所選擇的預約已取消,無法再取消預約！";break;
			case 20002: errorMessage="挂號池回復錯誤：您當天在同一醫療機構的預約不能超過3個！";break;

			
			// The fallback text keeps the numeric code so the unmapped value stays visible, unless
			// the caller gives a default.
			default:
				// Only an empty string selects the built text, since the test is
				// "".equals(default). A null default comes back as null, and any other string,
				// even whitespace, comes back unchanged. getErrorMessage always passes "" here.
				errorMessage="".equals(errorMessageDefault)?"未知的異常 "+errorCode:errorMessageDefault;break;
		}
		// Null only for a null default combined with an unmapped code.
		return errorMessage;
	}
	
	/**
	 * English
	 * @param context
	 * @param errorCode
	 * @param errorMessageDefault
	 * @return
	 */
	public static String getEnglishMessage(Context context,
			int errorCode, String errorMessageDefault) {
		String errorMessage = "unknown exception " + errorCode;
		// Covers a subset of the Chinese codes: 1 to 31, 50, scattered codes from 93 to 242, and
		// parts of 10001 to 10053. It has no case for 0, 20001 or 20002, so those take the default
		// branch here.
		switch (errorCode) {
			// Code 1 returns "unknown exception" with no number. The default branch adds the code,
			// so a reported code 1 can be told apart from an unmapped one.
			case ERROR_CODE_1:errorMessage="unknown exception";break;
			case ERROR_CODE_2:errorMessage="account has been register";break;
			case 3:errorMessage="invalid account";break;
			case ERROR_CODE_4:errorMessage="account no exist";break;
			case ERROR_CODE_5:errorMessage="username or password is incorrect";break;
			case ERROR_CODE_6:errorMessage="have no permission";break;
			case 7:errorMessage="hit dirty words";break;
			case 8:errorMessage="Email has been registered.";break;
			case ERROR_CODE_9:errorMessage="Json Analyzing Error.";break;
			case 10:errorMessage="Email address does not exist.";break;
			case ERROR_CODE_11:errorMessage="Data does not exist.";break;
			case 12:errorMessage="CDKey is not available.";break;
			case 13:errorMessage="Fail to register your phone number.";break;
			case 14:errorMessage="Server registration is failed.";break;
			case 15:errorMessage="Fail to save CDKey when activating MediXInternal.";break;
			case 16:errorMessage="Fail to change your order status.";break;
			case ERROR_CODE_17:errorMessage="Synchronizatian is failed and locked.";break;
			case ERROR_CODE_18:errorMessage="Fail to synchronize due to Json or database error.";break;
			case ERROR_CODE_19:errorMessage="Not a Family Member.";break;
			case ERROR_CODE_20:errorMessage="Database Error.";break;
			case 21:errorMessage="Fail to save the document.";break;
			case ERROR_CODE_22:errorMessage="Fail to change password.  The old password you entered is incorrect.";break;
			case ERROR_CODE_23:errorMessage="Fail to change Password.  The new password can't be the same as the old one.";break;
			case 24:errorMessage="Photo is not belong to the member.";break;
			case ERROR_CODE_25:errorMessage="Your phone number has already been registerd, please log in.";break;
			case ERROR_CODE_26:errorMessage="Fail to deliver verification code to your mobile phone.";break;
			case ERROR_CODE_27:errorMessage="Fail to create verification code.";break;
			case ERROR_CODE_28:errorMessage="Fail to add  new account due to database error, or the account has existed.";break;
			case ERROR_CODE_29:errorMessage="The familiy member requested is not belong to the account.";break;
			case ERROR_CODE_30:errorMessage="Fail to analyze the family member ID.";break;
			case ERROR_CODE_31:errorMessage="Your phone number is not registered yet.";break;
			
			// 50 is the only code from 32 to 92 in this table.
			case ERROR_CODE_50:errorMessage="The order does not exist.";break;
			
			// 93, 94 and 108 to 111 are listed; 95 to 107 are absent and take the default.
			case 93:errorMessage="Your can't apply for new accounts through emails over 5 times per day.";break;
			case 94:errorMessage="Fail to change Password. The key is invalid, or you don't have rights to change it.";break;
			case 108:errorMessage="Fail to deliver  email.";break;
			case 109:errorMessage="The email is unauthorized.";break;
			case 110:errorMessage="The email has been authorized.";break;
			case ERROR_CODE_111:errorMessage="The task is completed.";break;
			
			
			// 146 to 158 form the longest unbroken run between 100 and 200 in this table.
			case ERROR_CODE_146:errorMessage="Wrong Type of Registration.";break;
			case 147:errorMessage="Wrong Format of Document.";break;
			case 148:errorMessage="Fail to mix the audios.";break;
			case 149:errorMessage="HTM document does not exist.";break;
			case 150:errorMessage="Fail to import temporary tables.";break;
			case 151:errorMessage="Temporay data of mixed audios does not exist.";break;
			case 152:errorMessage="The mixed audios must contain BBT audio.";break;
			case 153:errorMessage="Format of audio is incorrect.";break;
			case 154:errorMessage="Mixed audios has existed.";break;
			case 155:errorMessage="ID of Mixed audios is incorrect.";break;
			case 156:errorMessage="Fail to save mixed audios.";break;
			case 157:errorMessage="Only one BBT audio can be included in mixed audios.";break;
			case 158:errorMessage="No more than 6 audios can be included in mixed audios.";break;
			
			// 162 to 164 are the only listed codes between 159 and 173.
			case 162:errorMessage="Fail to SQL.";break;
			case 163:errorMessage="No data is returned.";break;
			case 164:errorMessage="The record has been deleted.";break;
			
			// 174, 175, 179, 183 and 184 are listed singly. Codes between them, such as 176, take
			// the default.
			case 174:errorMessage="ClientKey is invalid.";break;
			case 175:errorMessage="Configuration data of mixed audios does not exist.";break;
			
			case 179:errorMessage="ID of Sleep Detail Report is invalid.";break;
			
			case 183:errorMessage="Local audio should not be included in shared mixed audios.";break;
			case 184:errorMessage="The audio is not belong to the account.";break;
			// 197 and 198 are listed, but 199 is not, so it gives "unknown exception 199" with an
			// empty default.
			case 197:errorMessage="Document uploaded can not be larger than 10M.";break;
			case 198:errorMessage="Fail to upload file, please try again.";break;
			
			case 200:errorMessage="Fail to create URL for Sleep Assessment.";break;
			
			case 203:errorMessage="Configuration Error of Mixed Audios.";break;
			
			// 207 to 209 and 211 to 216 are listed; 210 takes the default.
			case 207:errorMessage="Fail to get Wechat order ID.";break;
			case 208:errorMessage="Fail to get Wechat visit token.";break;
			case 209:errorMessage="Fail to get Wechat AppID.";break;
			
			case 211:errorMessage="You don't have rights to upload audios.";break;
			case 212:errorMessage="The amount of audios has reached the limit.";break;
			case 213:errorMessage="Fail to bind your account to QQ Health, as it has been binded to other QQ account.";break;
			case 214:errorMessage="The coins are invalid.";break;
			case 215:errorMessage="Fail to save information of coins.";break;
			case 216:errorMessage="The coins have been used.";break;

			// 239 to 242 are listed; 217 to 238 have no English entry and take the default.
			case 239:errorMessage="The verification code or password is incorrect.";break;
			// Unlike the Chinese entries for 240, this text has no {0} or {1} placeholders, so it
			// reads the same whatever the caller does with the result.
			case 240:errorMessage="Fail to activate the card. Be sure you are using Card 1.";break;
			case 241:errorMessage="Conguration! Activation is successful. Please log out and log in again to update the data.";break;
			case 242:errorMessage="Activation has been  finished.  Please log out and log in again to update the data.";break;
			


			// Among 10001 to 10053, this table lists 10001 to 10009, 10013 to 10024, 10031, 10036
			// to 10043, 10045 and 10053; the others take the default.
			case ERROR_CODE_10001: errorMessage="ID is incorrect.";break;
			case ERROR_CODE_10002: errorMessage="COUNT is not in the correct scope.";break;
			case ERROR_CODE_10003: errorMessage="PAGE is not in the correct scope and should be no more than 200.";break;
			case ERROR_CODE_10004: errorMessage="GENDER is incorrect. M for men, and F for women.";break;
			case 10005: errorMessage="WORDS is incorrect. It can not be null.";break;
			case ERROR_CODE_10006: errorMessage="The format of email is incorrect.";break;
			case ERROR_CODE_10007: errorMessage="IP address is incorrect.";break;
			case ERROR_CODE_10008: errorMessage="Parameter can not be null.";break;
			case 10009: errorMessage="MachineCode is incorrect.";break;
			case 10013: errorMessage="CDKey is not invalid.";break;
			case 10014: errorMessage="Activation card is invalid.";break;
			case 10015: errorMessage="Usage count of  activation card has reached the limit.";break;
			case 10016: errorMessage="Fail to save the activation information.";break;
			case ERROR_CODE_10017: errorMessage="The format of phone number is incorrect.";break;
			case ERROR_CODE_10018: errorMessage="Activation request from the phone number is too frequently.";break;
			case ERROR_CODE_10019: errorMessage="Activation request from the IP address is too frequently.";break;
			case ERROR_CODE_10020: errorMessage="Verification code is incorrect.";break;
			case ERROR_CODE_10021: errorMessage="Verification code has expired.";break;
			case ERROR_CODE_10022: errorMessage="Format of password is incorrect.";break;
			case ERROR_CODE_10023: errorMessage="Tpye of verification code is incorrect.";break;
			case 10024: errorMessage="Format of USERNAME is incorrect.";break;
			// 10031 is the only code from 10025 to 10035 listed here.
			case ERROR_CODE_10031: errorMessage="No phone number has benn binded to the account.";break;
			case 10036: errorMessage="Key to reset password is invalid.";break;
			case ERROR_CODE_10037: errorMessage="Function of Bone Conduction has been activated.";break;
			case 10038: errorMessage="Type of instrument is invalid.";break;
			case 10039: errorMessage="Serial number is invalid.";break;
			case ERROR_CODE_10040: errorMessage="AppID is invalid.";break;
			case ERROR_CODE_10041: errorMessage="The account has been activated.";break;
			case 10042: errorMessage="AD_ID parameter is incorrect when getting AD information.";break;
			case 10043: errorMessage="DEVICE_RESOLUTION parameter is incorrect when getting AD information.";break;
			case 10045: errorMessage="API has been closed.";break;
			// 10053 is the highest code in this table, so anything above it, such as 20001, falls
			// through to the default.
			case 10053: errorMessage="Card number is incorrect.";break;
			// Without a default from the caller, an unmapped code gives "unknown exception " plus
			// the number. For example, 5555 gives "unknown exception 5555".
			default:errorMessage="".equals(errorMessageDefault)?"unknown exception " +errorCode:errorMessageDefault;break;
				
		}
		// Null only when a null default meets an unmapped code, since "".equals(null) is false.
		// With an empty default the result is always non-null.
		return errorMessage;
	}
}
