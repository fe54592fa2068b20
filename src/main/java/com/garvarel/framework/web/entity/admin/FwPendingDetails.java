/*
 * JPA entity for one receiver's entry on a pending message, tracking whether that receiver has
 * dealt with and read it, and when.
 */
package com.garvarel.framework.web.entity.admin;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class FwPendingDetails {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Matched against the user id in the repository's open-message query.
     */
    private Long receiverId;

    private boolean deal;

    private boolean read;

    private Date readTime;

    public Long getReceiverId() {
        return receiverId;
    }

    public void setDeal(boolean deal) {
        this.deal = deal;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }
}
