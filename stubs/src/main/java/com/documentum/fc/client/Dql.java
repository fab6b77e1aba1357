/*
 * Stand-in for the DQL engine of a Documentum repository, which cannot be had here: it parses and
 * runs on the in-memory docbase only the forms this project sends:
 *   select a, b from TYPE [where COND] | select * from dm_dbo.TABLE [where COND] [enable (return_top N)]
 *   create type NAME (definitions) with supertype SUPER | register table dm_dbo.NAME (definitions)
 * where COND joins with "and": attr = 'v', lower(attr) = 'v', attr in (select ...),
 * folder('/path' or id('ID') [, descend]). Anything else fails with DfException.
 */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dql {
	/** A literal, a word, or a sign; a literal's token is a quote followed by its value. */
	private static final Pattern TOKEN = Pattern.compile("\\s*(?:'((?:[^']|'')*)'|([\\w.$]+)|([(),=*]))");

	private interface Condition {
		boolean holds(Object row) throws DfException;
	}

	private final Docbase docbase;
	private final String text;
	private final List<String> tokens = new ArrayList<String>();
	private int position;

	Dql(Docbase docbase, String text) throws DfException {
		this.docbase = docbase;
		this.text = text;
		Matcher matcher = TOKEN.matcher(text);
		for (int at = 0; !text.substring(at).trim().isEmpty(); at = matcher.end()) {
			if (!matcher.region(at, text.length()).lookingAt())
				throw error();
			tokens.add(matcher.group(1) != null ? "'" + matcher.group(1).replace("''", "'")
					: matcher.group(2) != null ? matcher.group(2).toLowerCase() : matcher.group(3));
		}
	}

	List<Map<String, Object>> run() throws DfException {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		if (accept("create")) {
			expect("type");
			String typeName = name();
			// DQL lets create type leave out the attribute list. This stub requires one and throws
			// DfException when the parenthesis is missing.
			List<String> attributes = definitions();
			accept("with");
			expect("supertype");
			docbase.createType(typeName, attributes, name());
		} else if (accept("register")) {
			expect("table");
			String tableName = name();
			docbase.registerTable(tableName, definitions());
		} else
			rows = select();
		if (position < tokens.size())
			throw error();
		return rows;
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> select() throws DfException {
		expect("select");
		List<String> columns = new ArrayList<String>();
		if (!accept("*"))
			do
				columns.add(name());
			while (accept(","));
		expect("from");
		String source = name();
		// DQL also allows select * from an object type. This stub accepts * only on a registered
		// table and throws DfException otherwise.
		if (columns.isEmpty() && !docbase.isTable(source))
			throw error();
		List<Condition> conditions = new ArrayList<Condition>();
		if (accept("where"))
			do
				conditions.add(condition());
			while (accept("and"));
		int top = Integer.MAX_VALUE;
		if (accept("enable")) {
			expect("(");
			expect("return_top");
			String count = next();
			if (!count.matches("\\d+"))
				throw error();
			top = Integer.parseInt(count);
			expect(")");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		candidates: for (Object candidate : docbase.candidates(source)) {
			if (rows.size() == top)
				break;
			for (Condition condition : conditions)
				if (!condition.holds(candidate))
					continue candidates;
			Map<String, Object> row = new HashMap<String, Object>();
			if (columns.isEmpty())
				row.putAll((Map<String, Object>) candidate);
			for (String column : columns)
				row.put(column, value(candidate, column));
			rows.add(row);
		}
		return rows;
	}

	private Condition condition() throws DfException {
		if (accept("folder")) {
			expect("(");
			final String path;
			if (accept("id")) {
				expect("(");
				path = docbase.getObject(new DfId(literal())).getString("r_folder_path");
				expect(")");
			} else
				path = literal();
			final boolean descend = accept(",");
			if (descend)
				expect("descend");
			expect(")");
			return row -> ((DfObject) row).isIn(path, descend);
		}
		final boolean lower = accept("lower");
		if (lower)
			expect("(");
		final String attributeName = name();
		if (lower)
			expect(")");
		if (accept("in")) {
			expect("(");
			final Set<String> values = new HashSet<String>();
			for (Map<String, Object> row : select())
				for (Object value : row.values())
					values.add(string(value));
			expect(")");
			return row -> values.contains(string(value(row, attributeName)));
		}
		expect("=");
		final String literal = literal();
		return row -> {
			String value = string(value(row, attributeName));
			return (lower ? value.toLowerCase() : value).equals(literal);
		};
	}

	/** A parenthesised list of "name domain" definitions, of which only the names matter here. */
	private List<String> definitions() throws DfException {
		expect("(");
		List<String> names = new ArrayList<String>();
		names.add(name());
		for (int depth = 0;;) {
			String token = next();
			if (token.equals("("))
				depth++;
			else if (token.equals(")") && depth-- == 0)
				return names;
			else if (token.equals(",") && depth == 0)
				names.add(name());
		}
	}

	private static Object value(Object row, String name) throws DfException {
		if (row instanceof DfObject)
			return ((DfObject) row).value(name);
		Map<?, ?> tableRow = (Map<?, ?>) row;
		if (!tableRow.containsKey(name))
			throw new DfException("No column " + name);
		return tableRow.get(name);
	}

	private static String string(Object value) {
		return value == null ? "" : value.toString();
	}

	private boolean accept(String token) {
		if (position < tokens.size() && tokens.get(position).equals(token)) {
			position++;
			return true;
		}
		return false;
	}

	private void expect(String token) throws DfException {
		if (!accept(token))
			throw error();
	}

	private String next() throws DfException {
		if (position >= tokens.size())
			throw error();
		return tokens.get(position++);
	}

	private String name() throws DfException {
		String token = next();
		if (!token.matches("[\\w.$]+"))
			throw error();
		return token;
	}

	private String literal() throws DfException {
		String token = next();
		if (!token.startsWith("'"))
			throw error();
		return token.substring(1);
	}

	private DfException error() {
		return new DfException("Unsupported DQL at token " + position + ": " + text);
	}
}
