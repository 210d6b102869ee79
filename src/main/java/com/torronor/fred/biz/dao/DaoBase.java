/*
 * Base for JDBC data access objects. It holds a JdbcTemplate and a NamedParameterJdbcTemplate,
 * both injected through setters, and wraps JdbcTemplate queries so that an
 * EmptyResultDataAccessException becomes a null result instead of an exception. Subclasses that
 * call these helpers must check for null.
 */
package com.torronor.fred.biz.dao;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public abstract class DaoBase {

    private static final Log log = LogFactory.getLog(DaoBase.class);

    private JdbcTemplate                        jdbcTemplate;

    private NamedParameterJdbcTemplate          namedParameterJdbcTemplate;

    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
        return namedParameterJdbcTemplate;
    }

    public void setNamedParameterJdbcTemplate(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
    }

    /**
     * @param sql
     * @param args
     * @param rowMapper class support RowMapper interface <br>
     * in jdbcTemplate, when result find no rows, will throw {@link EmptyResultDataAccessException}，and class support here will return null
     */
    public Object queryForObject(String sql, Object[] args, RowMapper<?> rowMapper) {
        try {
            // JdbcTemplate.queryForObject throws EmptyResultDataAccessException when no row
            // matches, and that becomes null here. More than one row still throws
            // IncorrectResultSizeDataAccessException, which is not caught.
            return jdbcTemplate.queryForObject(sql, args, rowMapper);
        } catch(EmptyResultDataAccessException emptyResException) {
            return null;
        }
    }

    public Object queryForObject(String sql, RowMapper<?> rowMapper) {
        try {
            // Same handling as above, for queries without bind arguments.
            return jdbcTemplate.queryForObject(sql, rowMapper);
        } catch(EmptyResultDataAccessException emptyResException) {
            return null;
        }
    }

    @SuppressWarnings("rawtypes")
    public List queryForList(final String sql, Object[] args, RowMapper<?> rowMapper) {
        try {
            // Returns the mapped rows in result order as a raw list. The caller casts it to the
            // element type its mapper produces.
            return jdbcTemplate.query(sql, args, rowMapper);
        } catch(EmptyResultDataAccessException emptyResException) {
            return null;
        }
    }

    @SuppressWarnings("rawtypes")
    public List queryForList(final String sql, RowMapper<?> rowMapper) {
        try {
            return jdbcTemplate.query(sql, rowMapper);
        } catch(EmptyResultDataAccessException emptyResException) {
            return null;
        }
    }

}
