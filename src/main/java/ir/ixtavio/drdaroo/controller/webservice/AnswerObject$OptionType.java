package ir.ixtavio.drdaroo.controller.webservice;

import com.google.a.a.c_2;

public enum AnswerObject$OptionType {
	@c_2(a = "image")
	IMAGE,
	@c_2(a = "select")
	SELECT,
	@c_2(a = "checkbox")
	CHECK_BOX,
	@c_2(a = "text")
	TEXT,
	@c_2(a = "textarea")
	TEXT_AREA,
	@c_2(a = "file")
	FILE,
	@c_2(a = "date")
	DATE,
	@c_2(a = "time")
	TIME,
	@c_2(a = "datetime")
	DATE_TIME
}
