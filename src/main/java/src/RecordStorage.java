/*
 * Keeps string settings in the "count" record store, one "#key#value" record each. The store is
 * opened and closed on every call through the shared static rs.
 */
package src;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * This class stores and reads "#key#value" records in the "count" record store.
 * 
 */
public final class RecordStorage { 
	private static String storeName = "count";
	private static RecordStore rs = null;
	/**
	 * Returns the text after "#key#" in the last matching record, so "#stat#1" gives "1"; it
	 * returns "" if no record matches and null on a store error.
	 */
	public static  String getValue(String rmskey){
		String rmsValue = "";
		try{
			rs = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= rs.getNumRecords(); i++)
			{
				String key = "#" + rmskey + "#";
				String rec ="";
				byte[] b = rs.getRecord(i);
				rec = new String(b);
				if((rec.indexOf(key) >=0))
					rmsValue = rec.substring(rec.indexOf(key) + key.length());
			}
			rs.closeRecordStore();
			return rmsValue;
		}catch(RecordStoreException e)
		{
			return null;
		}
	}
	public static String setValue(String key,String value)    {
		String res = "";
		try{
			rs = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= rs.getNumRecords(); i++)
				 {
					 String keyd = "#" + key + "#"; 
					 String rec ="";
					byte[] b = rs.getRecord(i);
					rec = new String(b); 
					if((rec.indexOf(keyd) >=0))
					{res = "#" + key + "#" + value;
					rs.setRecord(i, res.getBytes(), 0, res.getBytes().length);       
					}}
					 rs.closeRecordStore();
					// res still holds the starting literal only when no record matched, so a new
					// record is appended; a successful update returns "", and an error returns its
					// message.
					if (res == "") {return addValue(key,value);} 
					return "";
				 	} 
              	catch (RecordStoreException e) {res = e.getMessage();
             		}	        
				 return res;} 
        private static String addValue(String key, String value) {
        	String res = "";   
        	try {              rs = RecordStore.openRecordStore(storeName, true);
        						 String a = "#" + key + "#" + value;  
        						 // Returns "" on success and the exception message on failure.
        						 rs.addRecord(a.getBytes(), 0, a.getBytes().length);
        						 rs.closeRecordStore();
        				     }catch (RecordStoreException e) {res = e.getMessage();}  
        				     { return res;}
        			}  
        			       
        			    }
