package ir.ixtavio.drdaroo.controller.webservice;

public class AnswerObject {
}
