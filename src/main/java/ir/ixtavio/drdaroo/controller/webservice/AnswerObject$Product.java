package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$Product {
	public String product_id;
	public String description;
	public String meta_title;
	public String name;
	public String image;
	public String link;
	public String model;
	public String price;
	public String length;
	public String width;
	public String height;
	public ArrayList<String> images;
	public ArrayList<ArrayList<String>> attributes;
	public ArrayList<AnswerObject$Product> related;
	public ArrayList<AnswerObject$Option> options;
}
