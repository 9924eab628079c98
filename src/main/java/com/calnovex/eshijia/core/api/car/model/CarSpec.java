/*
 * Holds one car model's parameters and converts them to and from a JSON object. fromJson and
 * toJson use the same keys, so a spec written by toJson reads back through fromJson. Fields
 * missing from the input come back as empty strings or 0 rather than null. The model type is
 * stored as a nested object holding only a name, but it travels in JSON as a plain string.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型参数
 */
public final class CarSpec implements Serializable {

	/**
	 * 车型级别, e.g. "中型车".
	 */
	public static final class ModelType implements Serializable {
		public String name;
	}

	public List<String> pictures = new ArrayList<String>();
	// 指导价(万)
	public String price;
	public String displacement;
	public String engine;
	public String gearbox;
	public String dimensions;
	public String bodyStructure;
	public int wheelbase;
	public int curbWeight;
	private ModelType modelType = new ModelType();

	public ModelType getModelType() {
		return modelType;
	}

	static CarSpec fromJson(JSONObject json) {
		CarSpec spec = new CarSpec();
		// A missing or non-array "pictures" leaves the list empty instead of failing.
		JSONArray pictures = json.optJSONArray("pictures");
		if (pictures != null) {
			for (int i = 0; i < pictures.length(); i++) {
				// optString turns a null entry into an empty string, so the list holds one string
				// per array slot, e.g. three slots give three entries.
				spec.pictures.add(pictures.optString(i));
			}
		}
		spec.price = json.optString("price");
		spec.displacement = json.optString("displacement");
		spec.engine = json.optString("engine");
		spec.gearbox = json.optString("gearbox");
		spec.dimensions = json.optString("dimensions");
		spec.bodyStructure = json.optString("bodyStructure");
		spec.wheelbase = json.optInt("wheelbase");
		spec.curbWeight = json.optInt("curbWeight");
		// The nested ModelType is created with the spec, so its name can be set without a null
		// check.
		spec.modelType.name = json.optString("modelType");
		return spec;
	}

	JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// The list is wrapped in a new JSONArray, keeping the order of the pictures.
		json.put("pictures", new JSONArray(pictures));
		json.put("price", price);
		json.put("displacement", displacement);
		json.put("engine", engine);
		json.put("gearbox", gearbox);
		json.put("dimensions", dimensions);
		json.put("bodyStructure", bodyStructure);
		json.put("wheelbase", wheelbase);
		json.put("curbWeight", curbWeight);
		// Only the name is written, as a bare string under "modelType", matching how fromJson
		// reads it back.
		json.put("modelType", modelType.name);
		return json;
	}
}
