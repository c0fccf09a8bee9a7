package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$GetVersionAnswer {
	public int lastVersionCode;
	public String apkUrl;
}
