/*
 * Collects named wall-clock timings in a static map from key to a list of intervals; each interval
 * is a map holding a start and, once stopped, an end time in milliseconds. start opens a new
 * interval for a key, stop closes the latest one, and end prints the count, total and average
 * duration for each key. Calls for a key must alternate start then stop, and an out-of-order call
 * prints a warning to standard error and changes nothing.
 */
package jp.co.solnelin.swc.commons.dao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StopWatch {

	/**
	 * Keys are never removed, so end reports every key timed since the class loaded.
	 */
	static HashMap times;

	static {
		times = new HashMap();
	}
	public static void start(String key) {
		if (times.containsKey(key)) {
			List ls = (List) times.get(key);
			HashMap in = (HashMap) ls.get(ls.size() - 1);
			// An interval with a start but no end is still running, so a second start is refused
			// rather than nested.
			if (in.containsKey("start") && !in.containsKey("end")) {
				System.err.println(key + "終了されていません");
			} else {
				HashMap newH = new HashMap();
				newH.put("start", StopWatch.getNow());
				ls.add(newH);
			}
		} else {
			//初回
			HashMap newH = new HashMap();
			newH.put("start", StopWatch.getNow());
			List l = new ArrayList();
			l.add(newH);
			times.put(key, l);
		}
	}

	public static void stop(String key) {
		if (times.containsKey(key)) {
			List ls = (List) times.get(key);
			HashMap in = (HashMap) ls.get(ls.size() - 1);
			// If the latest interval already has an end, there is nothing to stop.
			if (in.containsKey("start") && in.containsKey("end")) {
				System.err.println(key + "開始されていません");
			} else {
				in.put("end", StopWatch.getNow());
			}
		} else {
			System.err.println(key + "開始されていません");
		}
	}

	public static void end() {
		Iterator it;
		System.out.println("-------------------------------------");
		it = times.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			List ls = (List) times.get(key);
			long total = 0;
			System.out.println("# " + key + " #");
			System.out.println("num     " + ls.size());
			for(int i= 0; i < ls.size(); i++) {
				HashMap in = (HashMap)ls.get(i);
				if (in.containsKey("start") && in.containsKey("end")) {
					long start = ((Long)in.get("start")).longValue();
					long end = ((Long)in.get("end")).longValue();
					// Example: a start of 1000 and an end of 1250 add 250 ms to total.
					total = total + (end - start);
				} else {
					// An open interval adds nothing to total but still counts in ls.size(), which
					// lowers the average.
					System.err.println(key + "不正です");
				}
			}

			System.out.println("total   " + total);
			// Integer division truncates: a total of 251 over 2 intervals prints 125.
			System.out.println("average " + (total / ls.size()));
			System.out.println();
		}
		System.out.println("-------------------------------------");
	}

	public static Long getNow() {
		Calendar cal = Calendar.getInstance();
		return new Long(cal.getTimeInMillis());
	}
}
