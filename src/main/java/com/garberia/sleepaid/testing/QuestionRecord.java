/*
 * A plain holder for parsed question data, kept as four strings (question values, answer content,
 * scores and options), each null until its setter is called.
 */
package com.garberia.sleepaid.testing;

//用于记录题目的数据
public class QuestionRecord {

	//包括question的value值、后面的content、score和option
    private String question = null;
    private String content = null;
    private String score = null;
    private String options = null;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getContent() {
        return content;
    }
  
    public void setContent(String content) {
        this.content = content;
    }
    public String getScore() {
        return score;
    }
  
    public void setScore(String score) {
        this.score = score;
    }
    public String getOptions() {
        return options;
    }
    public void setOptions(String options) {
        this.options = options;
    }
  
    @Override
    public String toString() {

        // The labels are kept as they are; options are not part of this text.
        return "String from XML= " + this.question + "\nNumber from XML= " + this.content + "\nScore is =" + this.score;
    }
}
