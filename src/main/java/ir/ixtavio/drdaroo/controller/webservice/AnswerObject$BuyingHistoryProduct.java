package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$BuyingHistoryProduct {
	public String order_id;
	public String status;
	public String date_added;
	public String total;
	public String products;
}
