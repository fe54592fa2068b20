/*
 * Spring Data repository for pending messages, with a filter-based lookup and a query for a user's
 * open messages.
 */
package com.garvarel.framework.web.dao.admin;

import com.garvarel.framework.dao.support.Filter;
import com.garvarel.framework.web.entity.admin.FwPendingMessage;

import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.data.domain.Sort.Order;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository("FwPendingMessageDaoImpl")
public interface IFwPendingMessageDao extends JpaRepository<FwPendingMessage, Long>, JpaSpecificationExecutor<FwPendingMessage> {

    /**
     * Each filter becomes an equality predicate on the named attribute, and all are joined with
     * AND; an empty list gives a conjunction with no terms, which matches every row.
     */
    default List<FwPendingMessage> findList(Integer first, Integer count, List<Filter> filters, List<Order> orders) {
        return findAll((root, query, builder) -> builder.and(filters.stream()
                .map(filter -> builder.equal(root.get(filter.getProperty()), filter.getValue()))
                .toArray(Predicate[]::new)));
    }

    /**
     * The join yields one row per matching detail, so distinct is needed: a user with two details
     * on one message still gets that message once.
     */
    @Query("select distinct m from FwPendingMessage m join m.fwPendingDetails d where m.isdeal = false and d.receiverId = ?1")
    List<FwPendingMessage> queryUserPendingMsg(Long userId);
}
