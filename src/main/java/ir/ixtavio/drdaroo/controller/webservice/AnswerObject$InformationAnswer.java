package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$InformationAnswer {
	public ArrayList<AnswerObject$Information> Informations;
}
