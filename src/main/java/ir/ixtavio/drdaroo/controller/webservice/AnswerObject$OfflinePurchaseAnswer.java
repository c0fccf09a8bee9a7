package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$OfflinePurchaseAnswer {
	public String success;
	public String order_id;
}
