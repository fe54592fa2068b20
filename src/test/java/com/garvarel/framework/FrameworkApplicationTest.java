/*
 * Integration test that seeds two Ehcache caches and the pending-message tables before each test,
 * then checks cache clearing, message source reload, status updates and the open-message query
 * against the database through JDBC.
 */
package com.garvarel.framework;

import static org.assertj.core.api.Assertions.assertThat;

import com.garvarel.framework.web.service.admin.IFwCacheService;
import com.garvarel.framework.web.service.admin.IFwPendingMessageService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.annotation.Resource;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class FrameworkApplicationTest {

	@Resource
	private IFwCacheService fwCacheService;

	@Resource
	private IFwPendingMessageService fwPendingMessageService;

	@Resource
	private CacheManager ehCacheManager;

	@Resource
	private ReloadableResourceBundleMessageSource messageSource;

	@Resource
	private JdbcTemplate jdbcTemplate;

	@BeforeEach
	void fill() {
		for (String name : new String[] {"users", "roles"}) {
			// Creates each cache if needed and puts one element under key 1; reusing the key keeps
			// each cache's size at one across tests.
			ehCacheManager.addCacheIfAbsent(name).put(new Element(1, name));
		}
		// Details are deleted before messages because they point at them through message_id. User
		// 7 has two details on message 1 and one on message 3, which is already dealt.
		jdbcTemplate.batchUpdate("delete from fw_pending_details", "delete from fw_pending_message",
				"insert into fw_pending_message (id, process_inst_id, isdeal) values (1, 100, 0), (2, 200, 0), (3, 300, 1)",
				"insert into fw_pending_details (id, message_id, receiver_id, deal, read) values"
				+ " (10, 1, 7, 0, 0), (11, 1, 7, 0, 0), (12, 1, 8, 0, 0), (20, 2, 8, 0, 0), (30, 3, 7, 0, 0)");
	}

	@Test
	void clearCacheEmptiesEverything() throws Exception {
		Path file = Files.write(Files.createTempFile("messages", ".properties"), "hi=old".getBytes());
		// The basename drops the extension because the message source appends .properties itself.
		messageSource.setBasename("file:" + file.toString().replace(".properties", ""));
		messageSource.getMessage("hi", null, null);
		// The first lookup loaded old; reading new after clearCache shows the message source's
		// cache was dropped too.
		Files.write(file, "hi=new".getBytes());
		fwCacheService.clearCache();
		assertThat(size("users") + size("roles")).isZero();
		assertThat(messageSource.getMessage("hi", null, null)).isEqualTo("new");
	}

	@Test
	void clearCacheByName() {
		// Blank and unknown names must leave every cache untouched.
		fwCacheService.clearCache(" ");
		fwCacheService.clearCache("missing");
		assertThat(size("users")).isOne();
		fwCacheService.clearCache("users");
		assertThat(size("users")).isZero();
		assertThat(size("roles")).isOne();
	}

	@Test
	void updateMsgStatus() {
		fwPendingMessageService.updateMsgStatus(999L, 7L);
		assertThat(ids("message where isdeal")).containsExactly(3L);
		// Process 100 is message 1; only detail 10 should change, and the next query proves detail
		// 11, also for user 7, and all other details stay unset.
		fwPendingMessageService.updateMsgStatus(100L, 7L);
		assertThat(ids("message where isdeal order by id")).containsExactly(1L, 3L);
		assertThat(ids("details where deal and read and read_time is not null")).containsExactly(10L);
		assertThat(ids("details where deal or read or read_time is not null")).containsExactly(10L);
	}

	@Test
	void queryUserPendingMsg() {
		// Message 3 is excluded as already dealt, and message 1's two details for user 7 collapse
		// into one result.
		assertThat(fwPendingMessageService.queryUserPendingMsg(7L)).extracting("id").containsExactly(1L);
	}

	private int size(String cacheName) {
		return ehCacheManager.getCache(cacheName).getSize();
	}

	private List<Long> ids(String tableAndCondition) {
		return jdbcTemplate.queryForList("select id from fw_pending_" + tableAndCondition, Long.class);
	}
}
