/*
 * Calls GetMxTaskList under code 4103 and builds one Task per data row.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.util.model.Task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the member's tasks (what each earns, and how often it was done); posts a List of Task.
 */
class MxTaskListTask extends WebServiceTask {
	static final int OK = 4103;

	MxTaskListTask(Context ctx, Handler handler) {
		super(ctx, handler, "GetMxTaskList", OK);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		JSONArray rows = resultJson.getJSONArray("data");
		List<Task> tasks = new ArrayList<Task>();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			Task task = new Task();
			// Every field is required: a missing or non-numeric value makes getInt or getString
			// throw, so one bad row drops the whole list. A row {id 1, name "Sleep", exp 5,
			// exp_times 1, gold 2, gold_times 3, count 0} becomes a Task with those values.
			task.setId(row.getInt("id"));
			task.setName(row.getString("name"));
			task.setExp(row.getInt("exp"));
			task.setExpTimes(row.getInt("exp_times"));
			task.setGold(row.getInt("gold"));
			task.setGoldTimes(row.getInt("gold_times"));
			task.setCount(row.getInt("count"));
			tasks.add(task);
		}
		return tasks;
	}
}
