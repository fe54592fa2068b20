/*
 * JPA entity for a pending message tied to a process instance, with a dealt-with flag and its
 * per-receiver details.
 */
package com.garvarel.framework.web.entity.admin;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

@Entity
public class FwPendingMessage {

    @Id
    @GeneratedValue
    private Long id;

    private Long processInstId;

    private boolean isdeal;

    @OneToMany
    @JoinColumn(name = "message_id")
    @OrderBy
    private List<FwPendingDetails> fwPendingDetails;

    public void setIsdeal(boolean isdeal) {
        this.isdeal = isdeal;
    }

    public List<FwPendingDetails> getFwPendingDetails() {
        return fwPendingDetails;
    }
}
