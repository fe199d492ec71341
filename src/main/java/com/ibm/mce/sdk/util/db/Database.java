package com.ibm.mce.sdk.util.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *  Denotes a data base schema.
 * 
 * This is used in conjunction with {@link Table}, {@link Column} for creation
 * and version based maintenance of the database.
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME) 
@Target(value=ElementType.TYPE) 
public @interface Database {
	public final static String COPYRIGHT= 
			"\n\nLicensed Materials - Property of Example Vendor Inc.\n" +
			"5725E28, 5725S01, 5725I03\n" + 
			"\u05B2\u00A9 Copyright Example Vendor Inc. 2017, ${YEAR}.\n" + 
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
			"restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	
	/**
	 * Name of the database
	 * 
	 * @return database name
	 */
    String name() ;
    /**
     * A list of classes annotated with {@link Table}
     * @return table classes
     */
    Class[] tables() ;
    /**
     * A verision number for this data base
     * 
     * @return version number
     */
    int version() default 1;
    
    /**
     * A list of result row classes
     * 
     * @return result row classes
     */
    Class[] resultRows() default {} ;
    
	/**
	 * A declared database column
	 */
    @Retention(RetentionPolicy.RUNTIME) 
    @Target(value=ElementType.FIELD) 
	@interface Column {
		/**
		 * Values for index(); NO_INDEX is the default.
		 */
		public final static String ASC_INDEX = "ASC" ;
		public final static String DESC_INDEX = "DESC" ;
		public final static String NO_INDEX = "none" ;
		
		
		/**
		 * @return name of the column. In case empty, uses the field name
		 */
		public String name() default "" ;
		
		/**
		 * see {@linkplain Column#DESC_INDEX} and {@linkplain Column#ASC_INDEX}
		 * @return indexing order
		 */
		public String index() default NO_INDEX;
		
		/**
		 * @return true to indicate this is a primary key column
		 */
		public boolean primaryKey() default false;
		
		/**
		 * @return true to indicate that nulls are not allowed
		 */
		public boolean notNull()  default false;
		
		/**
		 * @return true to indicate that this column be used as an id for the row.
		 * 
		 * Typically, Android tries to create an _id column, unless the label is
		 * passed in the call to {@linkplain SQLiteDatabase#insert(String, String, android.content.ContentValues)}.
		 * In cases where this is not desirable (like you manually assign the id) :-), this should be set to true.
		 */
		public boolean id() default false;
		
		/**
		 * @return Type of the column. If empty, uses a defaults for known types:
		 * 
		 * boolean to long -> INTEGER
		 * float to double -> FLOAT
		 * String -> TEXT
		 */
		public String type() default "";
		
		/**
		 * @return Type template class converting between the field value and the
		 * database value. When set, its column type is used instead of {@link #type()}.
		 */
		public Class typeTemplate() default DatabaseHelper.TypeTemplate.EmptyTypeTemplate.class;
	}

	/**
	 * Declares a database table
	 */
    @Retention(RetentionPolicy.RUNTIME) 
    @Target(value=ElementType.TYPE) 
	@interface Table {
		/**
		 * When empty, the table takes the fully qualified class name.
		 */
		public String name() default "";
	}
    
    public class DatabaseTemplate {
    	private Class clazz ;
    	private String name ;
    	private int version ;
    	
    	private Map<Class, TableTemplate> tables ;
    	private Map<Class, RowTemplate> resultRows ;
    	
    	public DatabaseTemplate(Class clazz) {
    		this.clazz = clazz ;
    		Database d = (Database) this.clazz.getAnnotation(Database.class) ;
    		name = d.name() ;
    		version = d.version() ;
    		
    		Class[] tableClasses = d.tables() ;
    		tables = new HashMap<Class, Database.TableTemplate>() ;
    		// Keyed by class, so a class listed twice in tables() yields a single template.
    		for (Class c : tableClasses) {
    			tables.put(c, new TableTemplate(c)) ;
    		}
    		
    		Class[] resultRowClasses = d.resultRows() ;
    		resultRows = new HashMap<Class, Database.RowTemplate>() ;
    		for (Class c : resultRowClasses) {
    			resultRows.put(c, new RowTemplate(c)) ;
    		}
    	}
    	
    	public Class getClazz() {
			return clazz;
		}
    	
    	public String getName() {
			return name;
		}
    	
    	public RowTemplate getResultRowTemplate(Class c) {
    		return resultRows.get(c) ;
    	}
    	
    	/**
    	 * Returns a new list on each call. Its order follows hash map iteration, not the order
    	 * given in the annotation.
    	 */
    	public List<RowTemplate> getResultRows() {
    		return new ArrayList<Database.RowTemplate>(resultRows.values()) ;
    	}
    	
    	public TableTemplate getTableTemplate(Class c) {
    		return tables.get(c) ;
    	}
    	
    	public List<TableTemplate> getTables() {
    		return new ArrayList<Database.TableTemplate>(tables.values()) ;
    	}
    	
    	public int getVersion() {
			return version;
		}
    }
    
    public class RowTemplate {
    	protected Class clazz ;
    	protected Map<String, ColumnTemplate> columns ;
    	protected String[] columnNames;
    	public RowTemplate(Class clazz) {
    		this.clazz = clazz ;
    		this.columns = new HashMap<String, Database.ColumnTemplate>() ;
    		Field[] fields = this.clazz.getDeclaredFields() ;
    		if (fields != null) {
    			for (Field field : fields ) {
    				if (field.getAnnotation(Column.class) != null) {
    					ColumnTemplate ct = new ColumnTemplate(field) ;
    					columns.put(ct.getName(), ct) ;
    				}
    			}
    		}
    		// Names are taken once here, in map iteration order, which need not match field
    		// declaration order. getColumnNames returns this same array.
    		columnNames = new String[columns.size()] ;
    		int i = 0 ;
    		for (ColumnTemplate ct : columns.values()) {
    			columnNames[i] = ct.getName() ;
    			++i ;
    		}
    	}
    	public Class getClazz() {
			return clazz;
		}
    	
    	public String[] getColumnNames() {
    		return columnNames ;
    	}
    	
    	public ColumnTemplate getColumnTemplate(String name) {
			return columns.get(name);
		}
    	
    	public List<ColumnTemplate> getColumns() {
			return new ArrayList<Database.ColumnTemplate>(columns.values());
		}
    }
    
    public class TableTemplate extends RowTemplate {
    	private String name ;
    	private String[] idColumns ;
    	
    	public TableTemplate(Class clazz) {
    		super(clazz) ;
    		Table t = (Table) this.clazz.getAnnotation(Table.class) ;
    		if (!t.name().isEmpty())
    			name = t.name() ;
    		else
    			name = clazz.getName() ;
    		
    		// Collects the columns marked id(). The array is empty when none are marked.
    		List<String> s = new LinkedList<String>() ;
    		for (String cn : columnNames) {
    			if (getColumnTemplate(cn).isId()) {
    				s.add(cn) ;
    			}
    		}
    		
    		idColumns = s.toArray(new String[s.size()]) ;
    	}
    	
    	public String[] getIdColumns() {
    		return idColumns ;
    	}
    	
    	public String getName() {
			return name;
		}
    }
    
    public class ColumnTemplate {
    	enum FieldType {
    		BOOLEAN,
    		BYTE,
    		SHORT,
    		INTEGER,
    		LONG,
    		FLOAT,
    		DOUBLE,
    		NUMBER,
    		STRING,
    		OBJECT,
    	};
    	private Field field ;
    	private FieldType fieldType ;
    	
    	private String name ;
    	private String index ;
    	private boolean primaryKey ;
    	private boolean notNull ;
    	private boolean id ;
    	
    	private String type ;
    	private DatabaseHelper.TypeTemplate typeTemplate ;
    	
    	public ColumnTemplate(Field field) {
    		this.field = field ;
    		// Primitive and boxed forms map to the same kind. char and any other class fall to
    		// OBJECT.
    		Class fc = field.getType() ;
    		if (fc.equals(Boolean.class) || fc.equals(boolean.class)) {
    			this.fieldType = FieldType.BOOLEAN ;
    		}
    		else if (fc.equals(Byte.class) || fc.equals(byte.class)) {
    			this.fieldType = FieldType.BYTE ;
    		}
    		else if (fc.equals(Short.class) || fc.equals(short.class)) {
    			this.fieldType = FieldType.SHORT ;
    		}
    		else if (fc.equals(Integer.class) || fc.equals(int.class)) {
    			this.fieldType = FieldType.INTEGER ;
    		}
    		else if (fc.equals(Long.class) || fc.equals(long.class)) {
    			this.fieldType = FieldType.LONG ;
    		}
    		else if (fc.equals(Float.class) || fc.equals(float.class)) {
    			this.fieldType = FieldType.FLOAT ;
    		}
    		else if (fc.equals(Double.class) || fc.equals(double.class)) {
    			this.fieldType = FieldType.DOUBLE ;
    		}
    		else if (fc.equals(String.class)) {
    			this.fieldType = FieldType.STRING ;
    		}
    		else if (fc.equals(Number.class)) {
    			this.fieldType = FieldType.NUMBER ;
    		}
    		else {
    			this.fieldType = FieldType.OBJECT ;
    		}
    		
    		// Needed so private fields can be read and written through reflection.
    		this.field.setAccessible(true);
    		
    		Column col = (Column) this.field.getAnnotation(Column.class) ;
    		if (!col.name().isEmpty())
    			name = col.name() ;
    		else
    			name = field.getName() ;
    		
    		index = col.index() ;
    		primaryKey = col.primaryKey() ;
    		notNull = col.notNull() ;
    		id = col.id() ;
    		
    		// EmptyTypeTemplate is the default meaning "none given", so only an explicitly set
    		// template class is looked up.
    		if (!col.typeTemplate().equals(DatabaseHelper.TypeTemplate.EmptyTypeTemplate.class)) {
    			typeTemplate = DatabaseHelper.getTypeTemplate(col.typeTemplate()) ;
    		}
    		
    		// Also reached when a template class was given but no instance came back. In that case
    		// type() or the defaults apply.
    		if (typeTemplate == null) {
    			if (!col.type().isEmpty()) {
    				this.type = col.type() ;
    			} else {
    				// NUMBER and OBJECT fields get no default, so without type() or a template
    				// their column type stays null.
    				if (fieldType.equals(FieldType.BOOLEAN) || 
    						fieldType.equals(FieldType.BYTE) || 
    						fieldType.equals(FieldType.SHORT) ||
    						fieldType.equals(FieldType.INTEGER) ||
    						fieldType.equals(FieldType.LONG)) {
    					type = "INTEGER" ;
    				} else  if (fieldType.equals(FieldType.FLOAT) || 
    						fieldType.equals(FieldType.DOUBLE)) {
    					type = "FLOAT" ;
    				} else if (fieldType.equals(FieldType.STRING)) {
    					type = "TEXT" ;
    				}
    			}
    		}
    	}
    	
    	public Field getField() {
			return field;
		}
    	
    	public FieldType getFieldType() {
			return fieldType;
		}
    	
    	public String getIndex() {
			return index;
		}
    	
    	public String getName() {
			return name;
		}
    	
    	/**
    	 * A template's column type takes precedence over type() and the defaults.
    	 */
    	public String getType() {
			return typeTemplate != null ? typeTemplate.getColumnType() : type;
		}
    	
    	public DatabaseHelper.TypeTemplate getTypeTemplate() {
			return typeTemplate;
		}
    	
    	public boolean isId() {
			return id;
		}
    	
    	public boolean isNotNull() {
			return notNull;
		}
    	
    	public boolean isPrimaryKey() {
			return primaryKey;
		}
    }
}
