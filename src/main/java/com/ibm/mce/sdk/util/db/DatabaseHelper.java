/*
 * Maps Java classes onto SQLite tables using templates built from a database description class,
 * creates the tables and indexes, and offers reflective CRUD and raw-query access. A subclass
 * constructor resolves a cached Database.DatabaseTemplate for the given class, and its name and
 * version go to SQLiteOpenHelper. onCreate and onUpgrade both create whatever tables and indexes
 * are missing. getClassAccess binds a ClassAccess to a table template, and getResultAccess binds a
 * ResultAccess to a row template; each builds one object per access class and chooses the template
 * from that class's generic type argument. Both read rows back through createObjectFromRowData,
 * which instantiates the row class and fills its fields column by column, converting through each
 * column's TypeTemplate when one is set.
 */
package com.ibm.mce.sdk.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.c.a.a.i.j;
import com.ibm.mce.sdk.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n" +
			"\u05b2\u00a9 Copyright Example Corp. 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
			"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Column type names written into CREATE TABLE, and compared with TypeTemplate.getColumnType
	 * and ColumnTemplate.getType when add chooses how to store a value.
	 */
	public static final String COLUMN_TYPE_TEXT = "TEXT";
	public static final String COLUMN_TYPE_INTEGER = "INTEGER";
	public static final String COLUMN_TYPE_FLOAT = "FLOAT";

	private static final String TAG = "DatabaseHelper";

	/**
	 * Process-wide cache of database templates keyed by the described class, so each class yields
	 * one shared template; access is guarded by synchronizing on the map itself.
	 */
	static final Map<Class, Database.DatabaseTemplate> DATABASE_TEMPLATE_REGISTRY = new HashMap<Class, Database.DatabaseTemplate>();

	/**
	 * Process-wide cache of TypeTemplate instances keyed by their class, so every column naming
	 * the same TypeTemplate class shares one instance.
	 */
	static final Map<Class, TypeTemplate> TYPE_TEMPLATES_REGISTRY = new HashMap<Class, TypeTemplate>();

	/**
	 * Resolved once in the constructor; supplies the table list for onCreate, table templates for
	 * ClassAccess and row templates for ResultAccess.
	 */
	protected Database.DatabaseTemplate template;

	/**
	 * Per-helper caches of access objects keyed by access class, filled lazily and guarded by
	 * synchronizing on each map.
	 */
	Map<Class, ClassAccess> classAccessRegistry;

	Map<Class, ResultAccess> resultAccessRegistry;

	/**
	 * Returns the cached template for clazz, creating and storing it on first request; the lock
	 * ensures concurrent first calls still produce a single instance.
	 */
	static Database.DatabaseTemplate getTemplate(Class clazz) {
		synchronized (DATABASE_TEMPLATE_REGISTRY) {
			Database.DatabaseTemplate template = DATABASE_TEMPLATE_REGISTRY.get(clazz);
			if(template == null) {
				template = new Database.DatabaseTemplate(clazz);
				DATABASE_TEMPLATE_REGISTRY.put(clazz, template);
			}
			return template;
		}
	}

	/**
	 * Creates the TypeTemplate through its no-arg constructor on first request. If creation fails,
	 * the error is logged, nothing is cached and null is returned, so the next call tries again.
	 */
	static TypeTemplate getTypeTemplate(Class<? extends TypeTemplate> clazz) {
		synchronized (TYPE_TEMPLATES_REGISTRY) {
			TypeTemplate template = TYPE_TEMPLATES_REGISTRY.get(clazz);
			if(template == null) {
				try {
					template = (TypeTemplate) clazz.newInstance();
					TYPE_TEMPLATES_REGISTRY.put(clazz, template);
				} catch (InstantiationException e) {
					Logger.e(TAG, "Failed to create type template " + clazz, e);
				} catch (IllegalAccessException e) {
					Logger.e(TAG, "Failed to create type template " + clazz, e);
				}
			}
			return template;
		}
	}

	/**
	 * getTemplate runs inside the super argument list because no statement may come before super;
	 * the later calls hit the cache and return the same instance. Raising the template's version
	 * makes SQLiteOpenHelper call onUpgrade on the next open.
	 */
	public DatabaseHelper(Context context, Class clazz) {
		super(context, getTemplate(clazz).getName(), null, getTemplate(clazz).getVersion());
		template = getTemplate(clazz);
		classAccessRegistry = new HashMap<Class, ClassAccess>();
		resultAccessRegistry = new HashMap<Class, ResultAccess>();
	}

	/**
	 * beginTransaction, setTransactionSuccessful and endTransaction all act on getWritableDatabase
	 * and follow SQLiteDatabase rules: endTransaction commits only if setTransactionSuccessful was
	 * called after begin, and otherwise rolls back.
	 */
	public void beginTransaction() {
		getWritableDatabase().beginTransaction();
	}

	/**
	 * Runs one CREATE TABLE IF NOT EXISTS statement, then one CREATE INDEX IF NOT EXISTS per
	 * indexed column. Names are double-quoted so they may contain characters such as '-'. Example:
	 * table msg with id INTEGER primary key and text TEXT gives CREATE TABLE IF NOT EXISTS "msg"
	 * ("id" INTEGER PRIMARY KEY, "text" TEXT);
	 */
	void createTable(SQLiteDatabase db, Database.TableTemplate tableTemplate) {
		StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS \"");
		builder.append(tableTemplate.getName());
		builder.append("\" (");

		List<Database.ColumnTemplate> columnTemplates = tableTemplate.getColumns();
		for(int i=0; i<columnTemplates.size(); i++) {
			Database.ColumnTemplate columnTemplate = columnTemplates.get(i);
			builder.append("\"");
			builder.append(columnTemplate.getName());
			builder.append("\" ");
			builder.append(columnTemplate.getType());

			if(columnTemplate.isPrimaryKey()) builder.append(" PRIMARY KEY");
			if(columnTemplate.isNotNull()) builder.append(" NOT NULL");

			// Puts the separator only between columns, so none follows the last one.
			if(i<columnTemplates.size()-1) builder.append(", ");
		}

		builder.append(");");
		Logger.d(TAG, "SQL: create table " + tableTemplate.getName() + ": " + builder);
		if(!(db instanceof SQLiteDatabase)) {
			db.execSQL(builder.toString());
		} else {
			j.a((SQLiteDatabase)db, builder.toString());
		}

		// An index value of "none" means no index. Any other value creates an index named
		// table-column-idx, and only "ASC" or "DESC" is appended as the sort order. Example:
		// "DESC" on msg.time gives CREATE INDEX IF NOT EXISTS "msg-time-idx" ON "msg" ("time"
		// DESC);
		for(Database.ColumnTemplate columnTemplate : columnTemplates) {
			String index = columnTemplate.getIndex();
			if (!"none".equals(index)) {
				StringBuilder indexBuilder = new StringBuilder("CREATE INDEX IF NOT EXISTS \"");
				indexBuilder.append(tableTemplate.getName());
				indexBuilder.append("-");
				indexBuilder.append(columnTemplate.getName());
				indexBuilder.append("-idx\" ON \"");
				indexBuilder.append(tableTemplate.getName());
				indexBuilder.append("\" (\"");
				indexBuilder.append(columnTemplate.getName());
				indexBuilder.append("\"");
				if("ASC".equals(index) || "DESC".equals(index)) {
					indexBuilder.append(" ");
					indexBuilder.append(index);
				}
				indexBuilder.append(");");
				Logger.d(TAG, "SQL: create index for " + tableTemplate.getName() + "." + columnTemplate.getName() + ": " + indexBuilder);

				if (!(db instanceof SQLiteDatabase)) {
					db.execSQL(indexBuilder.toString());
				} else {
					j.a((SQLiteDatabase) db, indexBuilder.toString());
				}
			}
		}
	}

	public void endTransaction() {
		getWritableDatabase().endTransaction();
	}

	/**
	 * The access class needs a public constructor taking (DatabaseHelper, Database.TableTemplate)
	 * and must directly extend a parameterized type whose first type argument is the row class.
	 * For example, MsgAccess extends ClassAccess<Msg>, so Msg picks the table template. Reflection
	 * failures are logged and return null without caching.
	 */
	public ClassAccess getClassAccess(Class<? extends ClassAccess> clazz) {
		synchronized(classAccessRegistry) {
			ClassAccess classAccess = classAccessRegistry.get(clazz);
			if(classAccess == null) {
				try {
					Constructor<? extends ClassAccess> constructor = clazz.getConstructor(DatabaseHelper.class, Database.TableTemplate.class);
					ParameterizedType parameterizedType = (ParameterizedType) clazz.getGenericSuperclass();
					Class templateClass = (Class) parameterizedType.getActualTypeArguments()[0];
					Logger.d(TAG, "Template class is: " + templateClass);

					classAccess = constructor.newInstance(this, template.getTableTemplate(templateClass));
					classAccessRegistry.put(clazz, classAccess);
				} catch (InstantiationException e) {
					Logger.e(TAG, "Failed to create class access " + clazz.getName(), e);
				} catch (IllegalAccessException e) {
					Logger.e(TAG, "Failed to create class access " + clazz.getName(), e);
				} catch (NoSuchMethodException e) {
					Logger.e(TAG, "Failed to create class access " + clazz.getName(), e);
				} catch (InvocationTargetException e) {
					Logger.e(TAG, "Failed to create class access " + clazz.getName(), e);
				}
			}
			return classAccess;
		}
	}

	/**
	 * Runs raw SQL and reads the first column of the first row. An INTEGER comes back as Long and
	 * a FLOAT as Double; no rows, NULL, text or blob give Integer 0. Example: SELECT COUNT(*) FROM
	 * msg over 3 rows returns 3L.
	 */
	public Number getNumericResult(String sql, String[] args) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		if(!(db instanceof SQLiteDatabase)) {
			cursor = db.rawQuery(sql, args);
		} else {
			cursor = j.a((SQLiteDatabase)db, sql, args);
		}
		if(cursor.getCount() == 0) {
			cursor.close();
			return 0;
		}
		// Only the first row is read; any further rows are ignored.
		cursor.moveToNext();

		int cursorIdx = 0;
		Number result = 0;
		int type = cursor.getType(cursorIdx);
		switch(type) {
			case Cursor.FIELD_TYPE_INTEGER:
				result = cursor.getLong(cursorIdx);
				break;
			case Cursor.FIELD_TYPE_FLOAT:
				result = cursor.getDouble(cursorIdx);
				break;
		}
		cursor.close();
		return result;
	}

	/**
	 * Uses the same lazy per-class caching as getClassAccess, but the constructor takes
	 * (DatabaseHelper, Database.RowTemplate). The type argument picks a result row template, so
	 * objects can be built from arbitrary queries instead of a single table.
	 */
	public ResultAccess getResultAccess(Class<? extends ResultAccess> clazz) {
		synchronized(resultAccessRegistry) {
			ResultAccess resultAccess = resultAccessRegistry.get(clazz);
			if (resultAccess == null) {
				try {
					Constructor<? extends ResultAccess> constructor = clazz.getConstructor(DatabaseHelper.class, Database.RowTemplate.class);
					ParameterizedType parameterizedType = (ParameterizedType) clazz.getGenericSuperclass();
					Class templateClass = (Class) parameterizedType.getActualTypeArguments()[0];
					Database.RowTemplate template = this.template.getResultRowTemplate(templateClass);
					Logger.d(TAG, "Template class is: " + templateClass + ", template is " + template);

					resultAccess = constructor.newInstance(this, template);
					resultAccessRegistry.put(clazz, resultAccess);
				} catch (InstantiationException e) {
					Logger.e(TAG, "Failed to create result access " + clazz.getName(), e);
				} catch (IllegalAccessException e) {
					Logger.e(TAG, "Failed to create result access " + clazz.getName(), e);
				} catch (NoSuchMethodException e) {
					Logger.e(TAG, "Failed to create result access " + clazz.getName(), e);
				} catch (InvocationTargetException e) {
					Logger.e(TAG, "Failed to create result access " + clazz.getName(), e);
				}
			}
			return resultAccess;
		}

	}

	/**
	 * Creates every table in the template together with its indexes; because every statement uses
	 * IF NOT EXISTS, running it against an existing database only adds what is missing.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		List<Database.TableTemplate> tables = template.getTables();
		for(Database.TableTemplate table : tables) {
			createTable(db, table);
		}
	}

	/**
	 * An existing table keeps its old column set on upgrade, because CREATE TABLE IF NOT EXISTS
	 * skips it; only new tables and new indexes appear.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Just run onCreate again; tables and indexes are only created if they don't exist yet
		onCreate(db);
	}

	public void setTransactionSuccessful() {
		getWritableDatabase().setTransactionSuccessful();
	}

	/**
	 * Used to describe the representation of an object field as a column in the database.
	 */
	public interface TypeTemplate<T, V> {
		/**
		 * Receives the Long, Float, Double or String read from the cursor, already narrowed by
		 * field type, and returns the field value; it is not called for NULL columns.
		 */
		public T fromDbValue(V value);
		/**
		 * add compares this against the COLUMN_TYPE constants to choose how to store toDbValue's
		 * result; any other value leaves the column out of the insert.
		 */
		public String getColumnType();
		/**
		 * add calls this only for non-null fields, while update and id selections call it for
		 * every value, including null.
		 */
		public V toDbValue(T value);

		/**
		 * Every method returns null.
		 */
		class EmptyTypeTemplate implements TypeTemplate<Object, Object> {

			@Override
			public Object fromDbValue(Object value) {
				return null;
			}

			@Override
			public String getColumnType() {
				return null;
			}

			@Override
			public Object toDbValue(Object value) {
				return null;
			}
		}
	}

	/**
	 * Generates objects of the type described by the RowTemplate, from the result of a raw sql query.
	 */
	public static class ResultAccess<T> {
		/**
		 * Set once by the constructor and used for every query this instance runs.
		 */
		private DatabaseHelper databaseHelper;
		private Database.RowTemplate template;

		public ResultAccess(DatabaseHelper databaseHelper, Database.RowTemplate template) {
			this.databaseHelper = databaseHelper;
			this.template = template;
		}

		/**
		 * Returns the first mapped row, or null when there are none; the full result is still read
		 * and mapped first.
		 */
		public T getResult(String sql, String[] args) {
			List<T> l = getResults(sql, args);
			return l.isEmpty() ? null : l.get(0);
		}

		/**
		 * Every column of the row template must appear in the query result, since
		 * createObjectFromRowData looks columns up with getColumnIndexOrThrow. Rows that fail to
		 * map are dropped, and the list keeps cursor order.
		 */
		public List<T> getResults(String sql, String[] args) {
			Logger.d(TAG, "Running raw query: " + sql);
			SQLiteDatabase db = databaseHelper.getReadableDatabase();

			Cursor cursor = null;
			if(!(db instanceof SQLiteDatabase)) {
				cursor = db.rawQuery(sql, args);
			} else {
				cursor = j.a((SQLiteDatabase)db, sql, args);
			}
			List<T> results = new LinkedList<T>();
			while(cursor.moveToNext()) {
				Object object = DatabaseHelper.createObjectFromRowData(cursor, template, template.getClazz());
				if(object != null) {
					results.add((T) object);
				}
			}
			cursor.close();
			return results;
		}
	}

	/**
	 * CRUD methods for object tables, which represent single objects, and can be read and written.
	 */
	public static class ClassAccess<T> {
		/**
		 * Set by the constructor; template supplies the table name, columns, id columns and row
		 * class for every operation.
		 */
		protected DatabaseHelper databaseHelper;
		protected Database.TableTemplate template;

		public ClassAccess(DatabaseHelper helper, Database.TableTemplate template) {
			this.databaseHelper = helper;
			this.template = template;
		}

		/**
		 * Creates a selection object based on the primary key values for the given object.
		 */
		private TableSelectionBuilder getIdSelection(T object) {
			// ANDs column = value for each id column, converting each value through the column's
			// TypeTemplate first; a field that cannot be read is logged and left out of the
			// selection.
			String[] idColumns = template.getIdColumns();
			TableSelectionBuilder selection = new TableSelectionBuilder();
			for(String column : idColumns) {
				Database.ColumnTemplate ct = template.getColumnTemplate(column);
				try {
					Object fieldValue = ct.getField().get(object);
					fieldValue = getTypeValue(ct, fieldValue);

					selection.and(column, "=", fieldValue);
				} catch (IllegalAccessException e) {
					Logger.e(TAG, "Failed to process column " + column, e);
				}
			}
			return selection;
		}

		private Object getTypeValue(Database.ColumnTemplate ct, Object fieldValue) {
			// Without a TypeTemplate, the raw field value is returned unchanged.
			if(ct.getTypeTemplate() != null) {
				fieldValue = ct.getTypeTemplate().toDbValue(fieldValue);
				Logger.d(TAG, "Value is transformed to " + fieldValue);
			}
			return fieldValue;
		}

		/**
		 * Builds ContentValues from every column and inserts one row. A null field is stored as
		 * SQL NULL; otherwise a TypeTemplate, when present, converts the value and its column type
		 * decides storage; otherwise the declared field type decides. A field that cannot be read
		 * is left out.
		 */
		public void add(T object) {
			Logger.d(TAG, "Adding to db: " + object);

			ContentValues values = new ContentValues();

			for (Database.ColumnTemplate ct : template.getColumns()) {
				Database.ColumnTemplate.FieldType fieldType = ct.getFieldType();
				try {
					Object fieldValue = ct.getField().get(object);
					// If we have a type descriptor, use it, otherwise use the field type to work out how to put
					if(fieldValue == null) {
						values.putNull(ct.getName());
					} else if (ct.getTypeTemplate() != null) {
						fieldValue = ct.getTypeTemplate().toDbValue(fieldValue);
						if(fieldValue == null) {
							values.putNull(ct.getName());
						} else {
							String columnType = ct.getTypeTemplate().getColumnType();
							if (DatabaseHelper.COLUMN_TYPE_INTEGER.equals(columnType)) {
								values.put(ct.getName(), ((Number) fieldValue).longValue());
							} else if (DatabaseHelper.COLUMN_TYPE_FLOAT.equals(columnType)) {
								// A Float result stays float; any other Number, such as Double or
								// Integer, is stored as double.
								if (fieldValue.getClass().equals(Float.class) || fieldValue.getClass().equals(float.class)) {
									values.put(ct.getName(), ((Number) fieldValue).floatValue());
								} else {
									values.put(ct.getName(), ((Number) fieldValue).doubleValue());
								}
							} else if (DatabaseHelper.COLUMN_TYPE_TEXT.equals(columnType)) {
								values.put(ct.getName(), String.valueOf(fieldValue));
							}
						}
					} else if (fieldType == Database.ColumnTemplate.FieldType.BOOLEAN) {
						// Booleans are stored as 1 or 0, which createObjectFromRowData reads back
						// as true only for 1.
						int v = (Boolean) fieldValue ? 1 : 0;
						values.put(ct.getName(), v);
					} else if (fieldType == Database.ColumnTemplate.FieldType.BYTE) {
						values.put(ct.getName(), (Byte) fieldValue);
					} else if (fieldType == Database.ColumnTemplate.FieldType.SHORT) {
						values.put(ct.getName(), (Short) fieldValue);
					} else if (fieldType == Database.ColumnTemplate.FieldType.INTEGER) {
						values.put(ct.getName(), (Integer) fieldValue);
					} else if (fieldType == Database.ColumnTemplate.FieldType.LONG) {
						values.put(ct.getName(), (Long) fieldValue);
					} else if (fieldType == Database.ColumnTemplate.FieldType.FLOAT) {
						values.put(ct.getName(), (Float) fieldValue);
					} else if (fieldType == Database.ColumnTemplate.FieldType.DOUBLE) {
						values.put(ct.getName(), (Double) fieldValue);
					} else if (fieldType == Database.ColumnTemplate.FieldType.STRING) {
						values.put(ct.getName(), (String) fieldValue);
					} else if (fieldType == Database.ColumnTemplate.FieldType.NUMBER) {
						// NUMBER fields are stored according to the column's declared type.
						// Example: Integer 7 becomes 7L in an INTEGER column and 7.0f in a FLOAT
						// column; any other column type leaves the column out.
						String columnType = ct.getType();
						if (DatabaseHelper.COLUMN_TYPE_INTEGER.equals(columnType)) {
							values.put(ct.getName(), ((Number) fieldValue).longValue());
						} else if (DatabaseHelper.COLUMN_TYPE_FLOAT.equals(columnType)) {
							values.put(ct.getName(), ((Number) fieldValue).floatValue());
						}
					}
				} catch (IllegalAccessException e) {
				}
			}


			// The row id from insert is only logged; add returns nothing to the caller.
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			long id = -1;
			String tableName = template.getName();
			if(!(db instanceof SQLiteDatabase)) {
				id = db.insert(tableName, null, values);
			} else {
				id = j.a((SQLiteDatabase)db, tableName, null, values);
			}
			Logger.d(TAG, "Insert for " + template.getName() + ": " + values + " -> " + id);
		}

		public int delete(TableSelectionBuilder selection) {
			// Delegates with the builder's rendered WHERE clause and its arguments.
			return delete(selection.getSelection(), selection.getSelectionArgs());
		}

		public int delete(T object) {
			// Deletes the rows whose id columns match the object's values.
			return delete(getIdSelection(object));
		}

		/**
		 * Returns the number of rows removed; a null selection matches every row, which deleteAll
		 * relies on.
		 */
		public int delete(String selection, String[] selectionArgs) {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			String table = template.getName();
			int count = 0;
			if (!(db instanceof SQLiteDatabase)) {
				count = db.delete(table, selection, selectionArgs);
			} else {
				count = j.a((SQLiteDatabase)db, table, selection, selectionArgs);
			}
			Logger.d(TAG, "Deleting class table " + template.getName() + " " + selection + " (" + count + ")");
			return count;
		}

		public void deleteAll() {
			delete(null, null);
		}

		public int deleteById(Object id) {
			int numRemoved = 0;
			String[] idColumns = template.getIdColumns();
			// This only works when ids are composed of a single column
			if(idColumns.length == 1) {
				TableSelectionBuilder selection = new TableSelectionBuilder();
				selection.and(idColumns[0], "=", id);
				numRemoved = delete(selection);
			}
			return numRemoved;
		}

		public int deleteByIds(List<Object> ids) {
			int removed = 0;
			// Each id runs as its own delete statement, so they are atomic together only inside a
			// caller's transaction; the result is the sum of the counts.
			for(Object id : ids) {
				removed += deleteById(id);
			}
			return removed;
		}

		public List<T> getAll(TableSelectionBuilder builder, String orderBy) {
			// Each overload fills the missing parts with null and ends in the five-argument
			// getAll.
			return getAll(builder.getSelection(), builder.getSelectionArgs(), orderBy);
		}

		public List<T> getAll(TableSelectionBuilder builder, String groupBy, String orderBy) {
			return getAll(builder.getSelection(), builder.getSelectionArgs(), groupBy, orderBy);
		}

		public List<T> getAll(String orderBy) {
			return getAll((String) null, null, orderBy);
		}

		public List<T> getAll(String selection, String[] selectionArgs, String orderBy) {
			return getAll(selection, selectionArgs, null, orderBy);
		}

		public List<T> getAll(String selection, String[] selectionArgs, String groupBy, String orderBy) {
			// Selects the template's column names with optional WHERE, GROUP BY and ORDER BY,
			// always passing null for HAVING, and maps each row; rows that fail to map are
			// skipped.
			Logger.d(TAG, "getAll: table: " + template.getName() + ", columns: " + Arrays.asList(template.getColumnNames()) + ", selection: " + selection + " args: " + (selectionArgs != null ? Arrays.asList(selectionArgs) : "null)"));

			SQLiteDatabase db = databaseHelper.getReadableDatabase();
			String tableName = template.getName();
			String[] columns = template.getColumnNames();
			Cursor cursor = null;
			if(!(db instanceof SQLiteDatabase)) {
				cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, null, orderBy);
			} else {
				cursor = j.a((SQLiteDatabase)db, tableName, columns, selection, selectionArgs, groupBy, null, orderBy);
			}
			Logger.d(TAG, "getAll returned " + cursor.getCount() + " results");

			List<T> objects = new LinkedList<T>();
			while(cursor.moveToNext()) {
				Object object = DatabaseHelper.createObjectFromRowData(cursor, template, template.getClazz());
				if(object != null) {
					objects.add((T) object);
				}
			}
			cursor.close();
			return objects;
		}

		public T getInstance(Object id) {
			Map<String,Object> map = new HashMap<String, Object>();
			// Uses only the first id column, so this suits single-column keys; composite keys need
			// the map overload.
			map.put(template.getIdColumns()[0], id);
			return getInstance(map);
		}

		/**
		 * Get the object with the specified id properties.
		 */
		public T getInstance(Map<String, Object> values) {
			// Returns the first match, or null. getAll runs with no ORDER BY, so if several rows
			// match, which one comes first is not specified by SQLite.
			String[] idColumns = template.getIdColumns();

			T object = null;
			TableSelectionBuilder selection = new TableSelectionBuilder();
			for (String column : idColumns) {
				selection.and(column, "=", values.get(column));
			}
			List<T> objects = getAll(selection, null);
			if (!objects.isEmpty()) {
				object = objects.get(0);
			}
			return object;
		}

		public List<T> getInstances(List<Object> ids) {
			List<T> list = new LinkedList<T>();
			// Ids with no matching row are skipped, so the list can be shorter than ids.
			for(Object id : ids) {
				T o = getInstance(id);
				if(o != null) list.add(o);
			}
			return list;
		}

		public Number getNumericResult(String function, String column, TableSelectionBuilder builder) {
			String selection = null;
			String[] selectionArgs = null;
			// A null builder means no WHERE clause, so the aggregate covers the whole table.
			if(builder != null) {
				selection = builder.getSelection();
				selectionArgs = builder.getSelectionArgs();
			}
			return getNumericResult(function, column, selection, selectionArgs);
		}

		public Number getNumericResult(String function, String column, String selection, String[] selectionArgs) {
			SQLiteDatabase db = databaseHelper.getReadableDatabase();

			String table = template.getName();
			// Builds the aggregate expression as text, e.g. MAX and time give MAX(time). An
			// aggregate over no rows yields one NULL row, so the result is Integer 0; otherwise it
			// is Long or Double, as in the helper's getNumericResult.
			String[] columns = { function + "(" + column + ")" };
			Cursor cursor = null;
			if(!(db instanceof SQLiteDatabase)) {
				cursor = db.query(table, columns, selection, selectionArgs, null, null, null);
			} else {
				cursor = j.a((SQLiteDatabase)db, table, columns, selection, selectionArgs, null, null, null);
			}
			if(cursor.getCount() == 0) {
				cursor.close();
				return 0;
			}
			cursor.moveToNext();

			int cursorIdx = 0;
			Number result = 0;
			int type = cursor.getType(cursorIdx);
			switch(type) {
				case Cursor.FIELD_TYPE_INTEGER:
					result = cursor.getLong(cursorIdx);
					break;
				case Cursor.FIELD_TYPE_FLOAT:
					result = cursor.getDouble(cursorIdx);
					break;
			}

			cursor.close();
			return result;
		}

		public int update(T object) {
			// A null columnsToUpdate writes every column; a null selection targets the row
			// matching the object's ids.
			return update(object, null);
		}

		public int update(T object, String[] columnsToUpdate) {
			return update(object, columnsToUpdate, null, null);
		}

		public int update(T object, String[] columnsToUpdate, TableSelectionBuilder selection) {
			return update(object, columnsToUpdate, selection.getSelection(), selection.getSelectionArgs());
		}

		public int update(T object, String[] columnsToUpdate, String selection, String[] selectionArgs) {
			// Unlike add, the put is chosen by the runtime class of the converted value, not by
			// the declared field type. Null becomes SQL NULL and values of other classes are left
			// out. Example: columnsToUpdate {"text"} writes only text. Returns the number of rows
			// changed.
			List<String> columns = columnsToUpdate != null ? Arrays.asList(columnsToUpdate) : null;

			ContentValues values = new ContentValues();
			for (Database.ColumnTemplate ct : template.getColumns()) {
				boolean update = columns == null || columns.contains(ct.getName());
				if (!update) continue;

				Logger.d(TAG, "Update processing: " + ct.getName());

				try {
					Object fieldValue = ct.getField().get(object);
					fieldValue = getTypeValue(ct, fieldValue);

					Class fieldClass = fieldValue != null ? fieldValue.getClass() : null;
					if (fieldClass == null) {
						values.putNull(ct.getName());
					} else if (fieldClass == Boolean.class) {
						int v = (Boolean) fieldValue ? 1 : 0;
						values.put(ct.getName(), v);
					} else if (fieldClass == Byte.class) {
						values.put(ct.getName(), (Byte) fieldValue);
					} else if (fieldClass == Short.class) {
						values.put(ct.getName(), (Short) fieldValue);
					} else if (fieldClass == Integer.class) {
						values.put(ct.getName(), (Integer) fieldValue);
					} else if (fieldClass == Long.class) {
						values.put(ct.getName(), (Long) fieldValue);
					} else if (fieldClass == Float.class) {
						values.put(ct.getName(), (Float) fieldValue);
					} else if (fieldClass == Double.class) {
						values.put(ct.getName(), (Double) fieldValue);
					} else if (String.class.isAssignableFrom(fieldClass)) {
						values.put(ct.getName(), (String) fieldValue);
					}
				} catch (IllegalAccessException e) {
					Logger.e(TAG, "Failed to process column " + ct.getName(), e);
				}
			}

			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			int count = 0;
			// With no selection, the object's own id fields pick the row, so they must be set on
			// the object.
			if (selection == null) {
				TableSelectionBuilder builder = getIdSelection(object);
				selection = builder.getSelection();
				selectionArgs = builder.getSelectionArgs();
			}

			Logger.d(TAG, "Update sql for " + template.getName() + ": " + values + ", " + selection + ", " + selectionArgs);

			String tableName = template.getName();
			if(!(db instanceof SQLiteDatabase)) {
				count = db.update(tableName, values, selection, selectionArgs);
			} else {
				count = j.a((SQLiteDatabase)db, tableName, values, selection, selectionArgs);
			}
			return count;
		}
	}

	/**
	 * Instantiates clazz through its no-arg constructor, then fills one field per template column.
	 * Instantiation or access failures are logged and return null, which both callers drop.
	 */
	static Object createObjectFromRowData(Cursor cursor, Database.RowTemplate template, Class clazz) {
		Object object = null;
		try {
			object = clazz.newInstance();
			for(Database.ColumnTemplate ct : template.getColumns()) {

				// Throws IllegalArgumentException when the cursor lacks the column, so the query
				// must return every template column.
				int cursorIdx = cursor.getColumnIndexOrThrow(ct.getName());
				Object value = null;
				int type = cursor.getType(cursorIdx);
				Database.ColumnTemplate.FieldType fieldType = ct.getFieldType();
				// Reads by the stored SQLite type and narrows to the field type. INTEGER gives
				// Long, or Boolean (true only for 1, so 2 gives false), Byte, Short or Integer.
				// FLOAT gives Float, or Double for DOUBLE fields. TEXT gives String. NULL and blob
				// leave null.
				switch(type) {
					case Cursor.FIELD_TYPE_INTEGER:
						value = cursor.getLong(cursorIdx);
						if(fieldType == Database.ColumnTemplate.FieldType.BOOLEAN) {
							value = ((Long)value).longValue()==1;
						} else if(fieldType == Database.ColumnTemplate.FieldType.BYTE) {
							value = ((Long)value).byteValue();
						} else if(fieldType == Database.ColumnTemplate.FieldType.SHORT) {
							value = ((Long)value).shortValue();
						} else if(fieldType == Database.ColumnTemplate.FieldType.INTEGER) {
							value = ((Long)value).intValue();
						}
						break;
					case Cursor.FIELD_TYPE_FLOAT:
						value = cursor.getFloat(cursorIdx);
						if(fieldType == Database.ColumnTemplate.FieldType.DOUBLE) {
							value = cursor.getDouble(cursorIdx);
						}
						break;
					case Cursor.FIELD_TYPE_STRING:
						value = cursor.getString(cursorIdx);
						break;
				}

				// The TypeTemplate sees the narrowed value, and only when that value is non-null.
				if(value != null && ct.getTypeTemplate() != null) {
					value = ct.getTypeTemplate().fromDbValue(value);
				}

				Logger.d(TAG, "Set field: " + ct.getName() + ", " + cursorIdx + ", " + fieldType + ", " + type + ", " + value + (value != null ? ", " + value.getClass() : ""));
				ct.getField().set(object, value);
			}
		} catch (InstantiationException e) {
			Logger.e(TAG, "Failed to generate object from db data", e);
			object = null;
		} catch (IllegalAccessException e) {
			Logger.e(TAG, "Failed to generate object from db data", e);
			object = null;
		}
		return object;
	}
}
