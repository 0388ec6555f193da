/*
 * Imports an Excel sheet into memory and shows it in a grid whose columns come from the sheet's
 * header row. The import handler is called row by row: row 0 of sheet 0 fills the header list,
 * later rows become maps from header to cell text, and rows of other sheets are ignored.
 * refreshTable then turns the headers into column definitions and stores the rows as a JSON string
 * in view data. The grid model parses that string back into records when it fetches.
 */
package com.quaralia.docs.webuploaderdaoru;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.dataimport.DataImportModel9;
import com.quaralia.basic.faces.dataimport.ImportExcelHandler;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.core.grammar.Record;
import com.quaralia.core.utils.collection.EpointCollectionUtils;
import com.quaralia.core.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("webuploaderdaoruaction")
@Scope("request")
public class  WebuploaderdaoruAction extends BaseController {
    private DataImportModel9 dataImportModel;
    /**
     * Header names in column order, shared by saveExcelData and refreshTable.
     */
    private List<String> struList = new ArrayList<String>();
    /**
     * Row maps collected across calls of saveExcelData and serialized by refreshTable.
     */
    private List list = new ArrayList();
    private DataGridModel<Record> model = null;
    
    public void pageLoad() {
        
    }
    
    public DataImportModel9 getDataImportModel() {
        if (dataImportModel == null) {
            dataImportModel = new DataImportModel9(new ImportExcelHandler() {
                private static final long serialVersionUID = 1L;

                @Override
                public String saveExcelData(String filename, String sheetName, int sheet, int curRow, int totalRows, Object[] data) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // 只处理第一个sheet：首行为表头，其余行为数据
                    if (sheet == 0) {
                    	// Headers are appended rather than replaced, so a second header row in the
                    	// same instance adds more names.
                    	if(curRow == 0){
                    		for (int i = 0;(i < data.length); i++) { 
		                        struList.add(data[i].toString());
                            		
		                    }
                    		
                    	}
                    	if(curRow>0){
                    		for (int i = 0;(i < data.length); i++) { 
		                        // Each cell is keyed by the header at the same index. With
		                        // duplicate headers, the later column's value overwrites the
		                        // earlier one in the row map.
		                        map.put(struList.get(i),data[i].toString());
               
                    			
                    		}
		                    list.add(map);
		                    return null;
                    	}
                    }
                    // Returns null for every row it handles.
                    return null;
                }

                public void refreshTable() {
                	Map<String, Object> map = new HashMap<String, Object>();
                	List<Map<String,Object>> datas = new ArrayList<Map<String,Object>>();
                	// If no headers were read, the grid gets an empty column list.
                	if(null!=struList&&EpointCollectionUtils.isNotEmpty(struList)) {
                		for(String st : struList) {
                			Map<String,Object> itemmap = new HashMap<String,Object>();
                			itemmap.put("field", st);
                			// Each column gets a fixed width of 120 and a centred header, and the
                			// header text doubles as the field key that matches the row maps.
                			itemmap.put("width", "120");
                			itemmap.put("headerAlign", "center");
                			itemmap.put("header", st);
                			datas.add(itemmap);
                		}    		
                	}
                	map.put("datas", datas);
                	// Rows reach the grid through view data as JSON, because fetchData reads them
                	// back from the key "list".
                	addViewData("list", new JSONArray(list).toString());
                    // The column definitions replace the upload model's extra data under "datas".
                    dataImportModel.getUploadModel().setExtraDatas(map);
                }
            });
        }
        
        return dataImportModel;
    }
    
    public DataGridModel<Record> getDataGridData() {
        if (model == null) {
            model = new DataGridModel<Record>() {

                @Override
                public List<Record> fetchData(int first, int pageSize, String sortField, String sortOrder) {
                    List<Record> lst = new ArrayList<Record>();
                        // Blank or absent view data gives an empty page and leaves the row count
                        // as it is.
                        String str = (String) getViewData("list");
                        if(StringUtil.isNotBlank(str)) {
                            JSONArray jsonArray = JSONArray.parseArray(str);  
                            for(int i = 0; i < jsonArray.size();i++) {
                                // Each JSON object becomes one Record with the same keys and
                                // values.
                                JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                                Record record = new Record();
                                for (Map.Entry<String, Object> item : jsonObject.entrySet()) {
                                    String key = item.getKey();
                                    record.put(key, jsonObject.get(key));
                                }
                                lst.add(record);
                            }
                            // All rows come back at once: first, pageSize and the sort arguments
                            // are not used, and the row count equals the number of rows parsed.
                            setRowCount(lst.size());
                            return lst;
                        }
                    return lst;
                }
            };
        }
        return model;
    }
}
