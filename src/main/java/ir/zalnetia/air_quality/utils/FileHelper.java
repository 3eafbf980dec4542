/*
 * Checks that the app's SQLite database holds data, and removes directory trees. The readiness
 * check opens the database at a fixed path and counts rows in nine tables in turn, stopping at the
 * first empty one. deleteContents and deleteRecursively call each other to walk nested folders
 * depth first.
 */
package ir.zalnetia.air_quality.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import ir.zalnetia.air_quality.AppCons;

import java.io.File;

/**
 * helps manipulating files in the local directory of the app
 */
public final class FileHelper implements AppCons {

	/**
	 * checks to see if database is ready
	 */
	public static boolean isDatabaseReady()
	{

		// Starts true and can only be cleared, because each check ANDs its result in.
		boolean ready=true;


		String myPath=Environment.getDataDirectory()
				+ "/data/ir.zalnetia.air_quality/databases/basedata.db";
		SQLiteDatabase checkDB=null;
		try {
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

			//every table must have data. otherwise consider database empty
			Cursor results = checkDB.query("psi", null, null, null, null,null,
					null);

			// Zero rows clears the flag. A missing table throws instead, which also yields false.
			if(results.getCount()<=0)
				ready&=false;
			else
				ready&=true;
			results.close();

			// A later table is queried only while ready is still true, so the first empty table
			// returns false at once. The order is psi, psihistory, banners, bolton, messages,
			// psionline, config, index_psi, psiconfirmed.
			if(ready)
			{
				results = checkDB.query("psihistory", null, null, null, null,null,
						null);

				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();

			}
			else
				return ready;

			if(ready)
			{
				results = checkDB.query("banners", null, null, null, null,null,
						null);

				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();

			}
			else
				return ready;

			if(ready)
			{
				results = checkDB.query("bolton", null, null, null, null,null,
						null);

				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();

			}
			else
				return ready;

			if(ready)
			{
				results = checkDB.query("messages", null, null, null, null,null,
						null);

				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();

			}
			else
				return ready;

			if(ready)
			{
				results = checkDB.query("psionline", null, null, null, null,null,
						null);

				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();

			}
			else
				return ready;

			if(ready)
			{
				results = checkDB.query("config", null, null, null, null,null,
						null);

				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();

			}
			else
				return ready;
			
			if(ready)
			{
				results = checkDB.query("index_psi", null, null, null, null,null,
						null);
				
				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();
				
			}
			else
				return ready;
			
			if(ready)
			{
				results = checkDB.query("psiconfirmed", null, null, null, null,null,
						null);
				
				if(results.getCount()<=0)
					ready&=false;
				else
					ready&=true;
				results.close();
				
			}
			else
				return ready;
			

			checkDB.close();

			return ready;


		} catch (SQLiteException e) {
			// Any failure while opening or querying reports the database as not ready instead of
			// propagating.
			return false;
		}catch(Exception ex){
			return false;

		} finally {
			// An early return, or a failure, closes the database as well.
			if (checkDB != null && checkDB.isOpen())
				checkDB.close();
		}

	}

	/**
	 * clears files and contents of a specific directory
	 */
	public static void deleteContents(String adr){
		File dir = new File(adr);
		// A missing path or a plain file leaves nothing to do.
		if (dir.exists()&&dir.isDirectory()){
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++){
				File file;
				// Adds a separator only when it is missing, so "/a/b" or "/a/b/" with child "c"
				// both give "/a/b/c".
				if(adr.endsWith(File.separator)){
					file = new File(adr + children[i]);
				}else{
					file = new File(adr + File.separator + children[i]);
				}
				if(file.isFile()){
					file.delete();
				}if(file.isDirectory()){
					// The subfolder is emptied, then deleteRecursively empties it again and
					// removes it, since File.delete does not remove a folder that still has
					// contents.
					deleteContents(adr+"/"+children[i]);
					deleteRecursively(adr+"/"+children[i]);
				}
			}
		}
	}


	/**
	 * deletes files and folders within this folder recursively, then the folder itself
	 */
	private static void deleteRecursively(String name){
		// Contents go first because the folder can only be removed once it is empty.
		deleteContents(name);
		String adr = name.toString();
		File fImage = new File(adr);
		fImage.delete();
	}

	/**
	 * return true if the file exists
	 */
	public static boolean fileExists(String fileName){
		File f= new File(fileName);
		return f.exists();
	}
}
