/*
 * A SAX handler that folds a whole question XML document into one QuestionRecord. startElement
 * sets flags and collects the value, option and score attributes, and characters collects text
 * only inside answer elements. endElement on each question copies the running strings into the
 * record, so once parsing ends the record holds every question seen. getRecord should be read
 * after the parse has finished.
 */
package com.garberia.sleepaid.testing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//解析题目XML，将题目数据记录到QuestionRecord中
public class QuestionXmlHandler extends DefaultHandler {

	/**
	 * Each flag is set on its start tag and cleared on its end tag, and characters() reads
	 * inAnswer to decide whether to collect text.
	 */
	private boolean inContext = false;
	private boolean inItem = false;
	private boolean inQuestion = false;
	private boolean inAnswer = false;    
	/**
	 * Holds every question's value attribute built up so far, each one followed by "::".
	 */
	private String questionValue;//question元素value
	private String contentText;
	/**
	 * When a counter is zero the first value is assigned, and after that values are appended.
	 * Nothing here resets the counters, including startDocument.
	 */
	private int textCount=0;
	private int questionCount=0;
	private int scoreCount=0;
	private int optionCount=0;
	private String scoreText;
	private String optionText ;
	/**
	 * A new record is created in startDocument, and getRecord returns whichever record is current.
	 */
	private QuestionRecord record = new QuestionRecord();

	//返回解析得到的QuestionRecord
	public QuestionRecord getRecord() {
		return record;
	}

	// Called to pass the characters from the XML
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
    	// Only text inside an answer element is kept. SAX may deliver one run of text over several
    	// calls, and these pieces are simply joined.
    	if (inAnswer) {
    	 
    		if (textCount == 0)
    	    {
    			contentText =new String(ch, start, length) ;
    	    } else
    	    {
    	    	// Text from different answers is joined with no separator, so answers "Yes" and
    	    	// "No" give "YesNo".
    	    	contentText += new String(ch, start, length); 
    	    }
    		 textCount++;
    	}
    }
    // Called when the document ends
 	@Override
 	public void endDocument() throws SAXException {
 		super.endDocument();
 	}
    // Called when an element is closed
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
    	 
    	// Matching uses localName only, and each end tag clears the flag its start tag set.
    	if (localName.equals ("context") )  {
    			 inContext = false;
    		}
        
    	else if (localName.equals ("item") )  {
            inItem = false;
        }
    	
    	else if (localName.equals ("question") )  {
            inQuestion = false;
            //每道题的value属性值之间用::分隔
            questionValue +="::";           
            // For example, values "1" and "2" build "1::" and then "1::2::". Each question end
            // writes the current totals of all four strings into the record again.
            record.setQuestion(questionValue);

            record.setContent(contentText);//内容
            record.setScore(scoreText);
            record.setOptions(optionText); 
        }
    	else if (localName.equals ("answer") )  {
            inAnswer = false;
        } 
    }
	// Called when the document starts
 	@Override
 	public void startDocument() throws SAXException {
 		//创建一个新的QuestionRecord，用于记录题目的数据
 		record = new QuestionRecord();
 	}
    // Called when a start element is opened with arguments
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        if ( localName.equals ("context") )  {         	 
            inContext = true;
        } 	
        else if ( localName.equals ("item") )  {       	 
            inItem = true;
        } 	
        else if ( localName.equals ("question") )  {           
        	inQuestion = true;
            	
            if (questionCount==0){
            	// If the attribute is missing, the first read gives null and later appends add the
            	// text "null".
            	questionValue =atts.getValue("value"); 
             }
           else
           {
        	   questionValue +=atts.getValue("value"); 
        	
           }
            questionCount++;
        
           //option           
            if (optionCount==0){
  
            	 // Options are joined with no separator, so "A" followed by "B" gives "AB".
            	 optionText =atts.getValue("option"); 
             }
           else
           {
        	   optionText +=atts.getValue("option");         	
           }
            optionCount++;       
 		} 
        else if ( localName.equals ("answer") )  {         	 
        	inAnswer = true;            
        	if (scoreCount==0)        	
        	{            
        		// Scores from every answer are joined with no separator, so scores 1, 2 and 3 give
        		// "123".
        		scoreText =atts.getValue("score");        	
        	}
        	else
        	{           	
        		scoreText +=atts.getValue("score");        	
        	}
        	scoreCount++;
        	}  	 
        } 
    }
