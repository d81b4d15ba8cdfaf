/*
 * Reformats a string with a java.text Format. Date formats parse the input with a letters-only
 * copy of their pattern and print it with the full pattern. Number formats parse it as a number
 * and print it, and any other Format raises a RuntimeException.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * StringをTextクラスのformatterで設定されたFormatクラスにもとづいて、
 * フォーマットするクラス
 */
public class UiObjectFormatter {

	private Format frmt = null;
	public UiObjectFormatter(Format f){
		frmt = f;
	}
	public void setFormatter(Format f){
		frmt = f;
	}
	public String format(String arg) throws ParseException{
		String ret = "";
		if(frmt instanceof DateFormat){
			SimpleDateFormat dfrmt = (SimpleDateFormat)frmt;
			// Example: pattern "yyyy/MM/dd" is stripped to "yyyyMMdd", so input must come without
			// separators and goes back out with the slashes. The cast requires a SimpleDateFormat.
			Pattern pattern = Pattern.compile("[^a-zA-Z]");
			Matcher matcher = pattern.matcher(dfrmt.toPattern());
			String str = matcher.replaceAll("");
			SimpleDateFormat sDateFr = new SimpleDateFormat();
			sDateFr.applyPattern(str);
			Date d =  sDateFr.parse(arg);
			ret =frmt.format(d);
		}else if(frmt instanceof NumberFormat ){
			NumberFormat nfrmt = (NumberFormat)frmt;
			double d;
			try{
				// Double parsing comes first; input that neither parser accepts becomes a
				// ParseException at offset 0.
				d = Double.parseDouble(arg);
				ret = nfrmt.format(d);
			}catch(NumberFormatException e){
				long l;
				try{
					l = Long.parseLong(arg);
					ret = nfrmt.format(l);
				}catch(NumberFormatException e1){
					throw new ParseException(arg+""+e1.getMessage(),0);
				}
			}

		}else{
			throw new RuntimeException("");
		}
		return ret;
	}
	/**
	 * Prints the result of formatting sample values with sample formats.
	 * @param args
	 */
	public static void main(String[] args) {
		new MessageFormat("");
		Format[] ar = { new SimpleDateFormat(""),
						new SimpleDateFormat(""),
						new DecimalFormat(""),
						new DecimalFormat("")
					  };
		String[] arg =  {"","","","",""};
		UiObjectFormatter fa ;
		// The loop runs over the formats, so only as many inputs as formats are used, and a
		// ParseException is printed before moving on.
		for(int i =0 ;i< ar.length;i++){
			try {
				fa = new UiObjectFormatter(ar[i]);
				System.out.println(fa.format(arg[i]));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

}
